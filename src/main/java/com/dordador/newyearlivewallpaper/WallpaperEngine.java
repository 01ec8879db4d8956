/*
 * Runs the live wallpaper: it draws frames onto the wallpaper surface and reschedules itself every
 * 18 ms while visible. The constructor loads bitmaps and the flake renderer into the shared
 * ServiceWallpaper, spawns eight flakes and reads the preferences. DrawFrameRunnable then advances
 * the snow, updates flakes and calls drawFrame, which layers the background, the swinging custom
 * image, sparkles, the message text and snow. Visibility changes start and stop this loop.
 * Preference changes reset the enable flags held on the service and rebuild the text paint.
 */
package com.dordador.newyearlivewallpaper;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.service.wallpaper.WallpaperService;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.MotionEvent;
import android.view.SurfaceHolder;

class WallpaperEngine extends WallpaperService.Engine implements SharedPreferences.OnSharedPreferenceChangeListener {
    /**
     * True only while the wallpaper is visible. drawFrame reposts itself only when this is set, so
     * clearing it ends the loop after the current frame.
     */
    private boolean running;
    final ServiceWallpaper service;
    private SharedPreferences prefs = null;
    /**
     * A single instance lets removeCallbacks find and drop any pending post before a new one is
     * queued.
     */
    private final Runnable drawRunnable = new DrawFrameRunnable(this);

    WallpaperEngine(ServiceWallpaper wallpaper) {
        // Engine is an inner class of WallpaperService, so it must be built on the enclosing
        // service instance.
        wallpaper.super();
        service = wallpaper;
        // Uses the static screen size as it was before the next lines refresh it from the display
        // metrics.
        wallpaper.backBitmap = wallpaper.decodeStream(wallpaper.getResources().openRawResource(R.drawable.a1), ServiceWallpaper.screenWidth, ServiceWallpaper.screenHeight);
        DisplayMetrics metrics = wallpaper.getApplicationContext().getResources().getDisplayMetrics();
        ServiceWallpaper.screenWidth = metrics.widthPixels;
        ServiceWallpaper.screenHeight = metrics.heightPixels;
        // The application object holds the background and custom images that drawFrame reads and
        // fills in.
        wallpaper.appConfig = (AppCstVar) wallpaper.getApplicationContext();
        wallpaper.flakeBitmap = BitmapFactory.decodeResource(wallpaper.getResources(), R.drawable.snow);
        wallpaper.glowBitmap = BitmapCache.getInstance().getBitmap(wallpaper.getResources(), R.drawable.star);
        // Leaves 100 pixels of margin, so a screen 1080 pixels wide gives 980.
        wallpaper.clipWidth = ServiceWallpaper.screenWidth - 100;
        wallpaper.flakeRenderer = new FlakeRenderer();
        wallpaper.flakeRenderer.setSize(ServiceWallpaper.screenWidth, ServiceWallpaper.screenHeight);
        SurfaceHolder surfaceHolder = getSurfaceHolder();
        if (wallpaper.flakeRenderer != null) {
            wallpaper.flakeRenderer.init(surfaceHolder, wallpaper.getApplicationContext());
        }
        for (int i = 0; i < 8; i++) {
            wallpaper.spawnRandomFlake();
        }
        // Uses the same file name that the settings listeners write to, so their commits reach
        // onSharedPreferenceChanged here.
        prefs = wallpaper.getSharedPreferences(StartActivity.prefsName, Context.MODE_PRIVATE);
        prefs.registerOnSharedPreferenceChangeListener(this);
        wallpaper.backgroundPaint = new Paint();
        wallpaper.backgroundPaint.setAntiAlias(true);
        wallpaper.backgroundPaint.setFilterBitmap(true);
        wallpaper.backgroundPaint.setDither(true);
        // A null key makes the handler load all three enable flags at once, so the first frame
        // already uses the stored settings.
        onSharedPreferenceChanged(prefs, null);
    }

    /**
     * Locks the surface, paints the layers back to front, posts the canvas, then schedules the
     * next call 18 ms later if the wallpaper is still running. A missing background or custom
     * image is loaded instead of drawn, so it first appears on the next frame.
     */
    void drawFrame() {
        SurfaceHolder holder = getSurfaceHolder();
        Canvas c = null;
        try {
            // lockCanvas returns null when the surface is not ready. In that case nothing is
            // drawn, but the loop still reschedules below.
            c = holder.lockCanvas(null);
            if (c != null) {
                synchronized (holder) {
                    if (service.appConfig.getBackImage() != null) {
                        try {
                            // Stretches the whole image to the canvas size without keeping its
                            // aspect ratio.
                            Rect src = new Rect(0, 0, service.appConfig.getBackImage().getWidth(), service.appConfig.getBackImage().getHeight());
                            Rect dst = new Rect(0, 0, c.getWidth(), c.getHeight());
                            c.drawBitmap(service.appConfig.getBackImage(), src, dst, service.backgroundPaint);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        service.appConfig.setBackImage(service.loadBackImage());
                    }
                    // Swing the custom image back and forth, pivoting at its top centre.
                    if (service.appConfig.getCustomImage() != null) {
                        // swingAngle is in degrees. It moves one degree per frame between
                        // -maxSwingAngle and maxSwingAngle and reverses direction at either end.
                        if (service.swingAngle >= service.maxSwingAngle) {
                            service.swingStep = -1;
                        } else if (service.swingAngle <= -service.maxSwingAngle) {
                            service.swingStep = 1;
                        }
                        // For example, with maxSwingAngle 10 the angle runs 10, 9 … -10, then -9 …
                        // 10, so one full swing takes 40 frames.
                        service.swingAngle += service.swingStep;
                        Matrix matrix = new Matrix();
                        float x = c.getWidth() / 2;
                        // Order matters: move the image's top centre to the origin, rotate about
                        // that point, then move it to the top centre of the canvas.
                        matrix.postTranslate(-service.appConfig.getCustomImage().getWidth() / 2, 0.0f);
                        matrix.postRotate(service.swingAngle);
                        matrix.postTranslate(x, 0.0f);
                        c.drawBitmap(service.appConfig.getCustomImage(), matrix, null);
                    } else {
                        service.appConfig.setCustomImage(service.loadCustomImage());
                    }
                    // The layers after the images are drawn in this order, so snow from the
                    // renderer lands on top of the text.
                    if (service.sparklesEnabled) {
                        service.drawFlakes(c);
                    }
                    if (service.messageEnabled) {
                        service.drawText(c);
                    }
                    if (service.snowEnabled) {
                        service.flakeRenderer.draw(c);
                    }
                }
            }
        } finally {
            if (c != null) {
                try {
                    // This runs in finally, so a draw that throws still releases the locked
                    // canvas.
                    holder.unlockCanvasAndPost(c);
                } catch (Throwable e2) {
                    Log.e("draw", "unlockCanvasAndPost", e2);
                }
            }
        }
        // Removing first keeps at most one pending post, even when drawFrame is also called from
        // onSurfaceChanged or onVisibilityChanged.
        service.handler.removeCallbacks(drawRunnable);
        if (running) {
            // A delay of 18 ms allows at most about 55 frames per second, and fewer once drawing
            // time is added.
            service.handler.postDelayed(drawRunnable, 18);
        }
    }

    @Override
    public void onCreate(SurfaceHolder surfaceHolder) {
        super.onCreate(surfaceHolder);
        // Touch events then reach onTouchEvent, which only passes them to the base class.
        setTouchEventsEnabled(true);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the registration in the constructor, so preference commits stop calling this
        // engine once it is destroyed.
        prefs.unregisterOnSharedPreferenceChangeListener(this);
    }

    @Override
    public void onOffsetsChanged(float xOffset, float yOffset, float xOffsetStep, float yOffsetStep, int xPixelOffset, int yPixelOffset) {
        if (service.flakeRenderer != null) {
            // xOffset runs from 0 to 1 across the home screens, and only the flake renderer uses
            // it.
            service.flakeRenderer.setScroll(xOffset);
        }
        super.onOffsetsChanged(xOffset, yOffset, xOffsetStep, yOffsetStep, xPixelOffset, yPixelOffset);
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences prefs, String key) {
        Resources res = service.getResources();
        // A null key reloads all three flags. A specific key reloads only its own flag, and any
        // other key leaves the flags unchanged.
        if (key == null) {
            service.messageEnabled = prefs.getBoolean(res.getString(R.string.preferences_holiday_enable_key), Boolean.parseBoolean(res.getString(R.string.preferences_holiday_enable_default)));
            service.snowEnabled = prefs.getBoolean("flakes_enable", true);
            service.sparklesEnabled = prefs.getBoolean("2016_enable", true);
        } else if (key.equals(res.getString(R.string.preferences_holiday_enable_key))) {
            service.messageEnabled = prefs.getBoolean(key, Boolean.parseBoolean(res.getString(R.string.preferences_holiday_enable_default)));
        } else if (key.equals("flakes_enable")) {
            service.snowEnabled = prefs.getBoolean(key, true);
        } else if (key.equals("2016_enable")) {
            service.sparklesEnabled = prefs.getBoolean(key, true);
        }
        // Everything from here runs on every change, whatever the key, so the text paint is
        // rebuilt even for unrelated keys.
        service.textSize = prefs.getInt("Message_Size", 45);
        service.textColor = prefs.getInt("color_Text", Color.GREEN);
        service.secondTextColor = prefs.getInt("scolor_Text", Color.BLUE);
        service.text = prefs.getString("myNmae", service.getString(R.string.text_newyear));
        service.matrix = new Matrix();
        // Loads the font from assets again on each preference change.
        service.typeface = Typeface.createFromAsset(service.getAssets(), "ubun.ttf");
        service.textPaint = new Paint();
        service.textPaint.setColor(Color.GRAY);
        service.textPaint.setFakeBoldText(true);
        service.textPaint.setAntiAlias(true);
        // The gradient has three stops of the main color, then one of the second color. With stops
        // at 0, 0.3, 0.6 and 1 over 200 pixels, the main color stays solid for the first 120
        // pixels and blends into the second over the last 80. Each color keeps its own alpha.
        int[] colors = new int[4];
        int r = Color.red(service.textColor);
        int g = Color.green(service.textColor);
        int b = Color.blue(service.textColor);
        int alpha = Color.alpha(service.textColor);
        int r2 = Color.red(service.secondTextColor);
        int g2 = Color.green(service.secondTextColor);
        int b2 = Color.blue(service.secondTextColor);
        int alpha2 = Color.alpha(service.secondTextColor);
        colors[0] = Color.argb(alpha, r, g, b);
        colors[1] = Color.argb(alpha, r, g, b);
        colors[2] = Color.argb(alpha, r, g, b);
        colors[3] = Color.argb(alpha2, r2, g2, b2);
        // MIRROR tiling repeats the 200-pixel band reflected, so across longer text the colors run
        // there and back instead of jumping.
        service.textPaint.setShader(new LinearGradient(0.0f, 0.0f, 200.0f, 0.0f, colors, new float[]{0.0f, 0.3f, 0.6f, 1.0f}, Shader.TileMode.MIRROR));
        // The count is stored as a string, so it is parsed here, with a default of "8".
        service.sparkleCount = Integer.parseInt(prefs.getString("listcount2016", "8"));
    }

    @Override
    public void onSurfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        super.onSurfaceChanged(holder, format, width, height);
        // Stores the new surface size in the shared static fields and draws one frame right away
        // with it.
        ServiceWallpaper.screenWidth = width;
        ServiceWallpaper.screenHeight = height;
        drawFrame();
    }

    @Override
    public void onSurfaceCreated(SurfaceHolder holder) {
        super.onSurfaceCreated(holder);
    }

    @Override
    public void onSurfaceDestroyed(SurfaceHolder holder) {
        super.onSurfaceDestroyed(holder);
        // Clears running and drops any pending frame, so no draw is scheduled against the
        // destroyed surface.
        running = false;
        service.handler.removeCallbacks(drawRunnable);
    }

    @Override
    public void onTouchEvent(MotionEvent event) {
        super.onTouchEvent(event);
    }

    @Override
    public void onVisibilityChanged(boolean visible) {
        // Becoming visible starts the loop with an immediate frame. Becoming hidden drops the
        // pending post, so no frames are drawn off screen.
        running = visible;
        if (running) {
            drawFrame();
        } else {
            service.handler.removeCallbacks(drawRunnable);
        }
    }
}
