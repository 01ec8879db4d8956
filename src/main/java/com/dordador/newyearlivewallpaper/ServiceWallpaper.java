/*
 * Wallpaper service that makes one WallpaperEngine per request and holds the state the engine
 * works with each frame. That state covers the bitmaps, paints, settings fields, swing angle,
 * frame timing and the sparkle list. Screen size lives in static fields that updateScreenSize
 * refreshes before each engine is made, and the load methods decode the saved photos at that size.
 * updateFlakes ages and tops up the sparkles, drawFlakes paints them, and drawText needs text,
 * textSize, typeface and clipWidth set first.
 */
package com.dordador.newyearlivewallpaper;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.os.Handler;
import android.os.Looper;
import android.service.wallpaper.WallpaperService;
import android.util.DisplayMetrics;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Random;

/**
 * The live wallpaper. It holds the state that WallpaperEngine draws each frame: the bitmaps, the
 * paints, the settings read from the preferences, and the sparkles.
 */
public class ServiceWallpaper extends WallpaperService {
    /** The files the photo screens save and the frames load. */
    static final String BACK_FILE = "back.png";
    static final String CUSTOM_FILE = "custom.png";

    /**
     * Static, so Frames and the load methods read one shared size. It stays zero until
     * updateScreenSize first runs.
     */
    static int screenWidth;
    static int screenHeight;

    /**
     * Default background, returned by loadBackImage while no back.png exists.
     */
    Bitmap backBitmap;
    /**
     * The two sparkle images; a sparkle's colorMode of 0 picks flakeBitmap and any other value
     * picks glowBitmap.
     */
    Bitmap flakeBitmap;
    Bitmap glowBitmap;
    /**
     * Widest the message may be drawn; drawText shrinks the text size to stay within it.
     */
    int clipWidth;
    AppCstVar appConfig;
    FlakeRenderer flakeRenderer;
    Paint backgroundPaint;
    Paint textPaint;
    Matrix matrix;
    Typeface typeface;
    String text;
    int textSize;
    int textColor;
    int secondTextColor;
    boolean messageEnabled;
    boolean snowEnabled;
    boolean sparklesEnabled;
    /**
     * Target number of live sparkles; updateFlakes adds at most one per call until it is reached.
     */
    int sparkleCount;
    // The custom image's angle, its bound and its step per frame, in degrees.
    int swingAngle;
    int maxSwingAngle = 10;
    int swingStep = 1;
    /**
     * Bound to the main looper, so anything posted runs on the main thread. The tests drive frames
     * by idling that looper.
     */
    final Handler handler = new Handler(Looper.getMainLooper());
    long previousFrameTime;
    long frameTime;
    long elapsedTime;
    /**
     * Holds the sparkles only; the falling snow is drawn by FlakeRenderer. Only updateFlakes and
     * spawnRandomFlake change this list.
     */
    private final ArrayList<Snowflake> flakes = new ArrayList<>();

    @Override
    public Engine onCreateEngine() {
        // Refreshes the static screen size first, so the new engine and the load methods use the
        // current display.
        updateScreenSize();
        return new WallpaperEngine(this);
    }

    void updateScreenSize() {
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        screenWidth = metrics.widthPixels;
        screenHeight = metrics.heightPixels;
    }

    /**
     * Decodes the stream sampled down to about the requested size, as BitmapUtils.decodeSampledFile
     * does for a file; the stream is buffered so that it can be read twice. Null when it is no image.
     */
    static Bitmap decodeStream(InputStream in, int reqWidth, int reqHeight) {
        try (BufferedInputStream stream = new BufferedInputStream(in)) {
            // The unlimited read limit lets reset rewind after the bounds pass, however many bytes
            // that pass consumed.
            stream.mark(Integer.MAX_VALUE);
            BitmapFactory.Options options = new BitmapFactory.Options();
            // The first pass only fills in the width and height on options and allocates no
            // pixels.
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeStream(stream, null, options);
            // Rewinds to the mark, so the second decode starts again from the first byte.
            stream.reset();
            BitmapFactory.Options decodeOptions = new BitmapFactory.Options();
            // Fresh options, so inJustDecodeBounds is off. The sample size comes from the measured
            // bounds and the requested size.
            decodeOptions.inSampleSize = BitmapUtils.calculateInSampleSize(options, reqWidth, reqHeight);
            return BitmapFactory.decodeStream(stream, null, decodeOptions);
        } catch (IOException e) {
            // Any IOException here, including one from closing, gives null. Closing the buffered
            // stream also closes the stream that was passed in.
            return null;
        }
    }

    /** The user's cropped background once one is saved, else drawable a1. */
    Bitmap loadBackImage() {
        File file = getFileStreamPath(BACK_FILE);
        // The file is checked on every call, so a crop saved since the last load is picked up by
        // the next one.
        return file.exists() ? BitmapUtils.decodeSampledFile(file, screenWidth, screenHeight) : backBitmap;
    }

    /** The user's swinging photo once one is saved, else null. */
    Bitmap loadCustomImage() {
        File file = getFileStreamPath(CUSTOM_FILE);
        return file.exists() ? BitmapUtils.decodeSampledFile(file, screenWidth, screenHeight) : null;
    }

    /** Adds a sparkle of random place, size, bitmap and lifetime. */
    void spawnRandomFlake() {
        Random random = BitmapCache.getInstance().getRandom();
        // Position anywhere on the screen, size 16 to 39, colorMode 0 or 1, and a last argument of
        // 30 to 89. For example, nextInt(24) yields 0..23, so the size is at most 39.
        flakes.add(new Snowflake(random.nextInt(screenWidth), random.nextInt(screenHeight), 16 + random.nextInt(24), random.nextInt(2), 30 + random.nextInt(60)));
    }

    /** Ages the sparkles, drops the expired ones and adds one while fewer than sparkleCount remain. */
    void updateFlakes() {
        // Removing through the iterator drops expired sparkles in the same pass without a
        // ConcurrentModificationException.
        for (Iterator<Snowflake> it = flakes.iterator(); it.hasNext(); ) {
            Snowflake flake = it.next();
            flake.advance();
            if (flake.isExpired()) {
                it.remove();
            }
        }
        // Only one sparkle is added per call, so a raised sparkleCount fills in one frame at a
        // time. A lowered count is reached only as sparkles expire.
        if (flakes.size() < sparkleCount) {
            spawnRandomFlake();
        }
    }

    void drawFlakes(Canvas c) {
        Paint paint = BitmapCache.getInstance().getPaint();
        for (Snowflake flake : flakes) {
            // A square of side size centred on the sparkle's point. Size 20 at (100, 50) fills x
            // 90..110 and y 40..60.
            float half = flake.size / 2;
            // The shared paint's alpha is set for each sparkle before its draw and keeps the last
            // value afterwards.
            paint.setAlpha(flake.alpha);
            c.drawBitmap(flake.colorMode == 0 ? flakeBitmap : glowBitmap, null, new RectF(flake.x - half, flake.y - half, flake.x + half, flake.y + half), paint);
        }
    }

    /** Draws the message centred in the upper part, shrunk to fit clipWidth. */
    void drawText(Canvas c) {
        textPaint.setTypeface(typeface);
        textPaint.setTextSize(textSize);
        float width = textPaint.measureText(text);
        if (width > clipWidth) {
            // Scales the size by clipWidth/width. Size 45 measuring 900 px with clipWidth 600
            // becomes 30, and width is set to the clip so the centring below uses it.
            textPaint.setTextSize(textSize * clipWidth / width);
            width = clipWidth;
        }
        // Centred horizontally on the canvas, with the baseline a quarter of the way down.
        c.drawText(text, (c.getWidth() - width) / 2, c.getHeight() / 4f, textPaint);
    }
}
