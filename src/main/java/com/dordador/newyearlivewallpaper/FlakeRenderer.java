/*
 * Keeps sixty flakes in parallel arrays, where index i is one flake's x, y, speed and radius.
 * setSize must come before init, because seeding and recycling spread the flakes over width and
 * height. After that, update moves them by elapsed milliseconds, setScroll stores the launcher
 * offset and draw applies it.
 */
package com.dordador.newyearlivewallpaper;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.SurfaceHolder;

import java.util.Random;

/**
 * The falling snow over the wallpaper. Flakes fall by the elapsed time they are given, start again
 * above the top once below the bottom, and shift sideways with the launcher's scroll.
 */
class FlakeRenderer {
    private static final int COUNT = 60;
    /**
     * Shares the random source held by BitmapCache with the sparkles in ServiceWallpaper.
     */
    private final Random random = BitmapCache.getInstance().getRandom();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float[] x = new float[COUNT];
    private final float[] y = new float[COUNT];
    private final float[] speed = new float[COUNT];
    private final float[] radius = new float[COUNT];
    private int width;
    private int height;
    private float scroll;

    void setSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    /** Seeds the flakes over the whole screen; their speed (px/s) and radius follow the density. */
    void init(SurfaceHolder holder, Context context) {
        float density = context.getResources().getDisplayMetrics().density;
        paint.setColor(Color.WHITE);
        for (int i = 0; i < COUNT; i++) {
            // Spread over one and a half widths, so flakes still cover the screen when draw shifts
            // them left by up to half a width. For width 1080, x falls in 0..1620 and the shift
            // reaches 540.
            x[i] = random.nextFloat() * width * 1.5f;
            y[i] = random.nextFloat() * height;
            // Between 40 and 119 dp per second, since nextInt(80) gives 0..79. At density 2 that
            // is 80 to 238 px/s.
            speed[i] = (40 + random.nextInt(80)) * density;
            // Radius from 1 dp up to just under 4 dp.
            radius[i] = (1 + random.nextFloat() * 3) * density;
        }
    }

    void update(long ms) {
        for (int i = 0; i < COUNT; i++) {
            // Speed is per second, so it is scaled by ms/1000. For example, 100 px/s over a 40 ms
            // frame moves a flake 4 px.
            y[i] += speed[i] * ms / 1000f;
            // Recycled only once the whole circle is below the bottom edge. It is then placed just
            // above the top, so it slides in rather than popping up, and it gets a new x.
            if (y[i] - radius[i] > height) {
                y[i] = -radius[i];
                x[i] = random.nextFloat() * width * 1.5f;
            }
        }
    }

    /** The scroll fraction, 0 to 1: across all home screens the snow moves by half a screen. */
    void setScroll(float scroll) {
        this.scroll = scroll;
    }

    void draw(Canvas c) {
        // At scroll 0.5 and width 1080, every flake is drawn 270 px to the left.
        float shift = scroll * width / 2;
        for (int i = 0; i < COUNT; i++) {
            c.drawCircle(x[i] - shift, y[i], radius[i], paint);
        }
    }
}
