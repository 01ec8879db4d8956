/*
 * Pairs a ServiceWallpaper with a WallpaperEngine subclass whose surface holder is a dynamic
 * proxy. lockCanvas returns a canvas on the screen bitmap, so whatever the engine draws lands
 * there. Tests then read it back with count or getPixel.
 */
package com.dordador.newyearlivewallpaper;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.SurfaceHolder;

import java.lang.reflect.Proxy;

/**
 * Plays the system's part for the wallpaper: Robolectric attaches no surface to an engine, so this
 * engine's surface is a canvas on a screen-sized bitmap.
 */
final class Frames {
    final Bitmap screen;
    final WallpaperEngine engine;

    Frames(ServiceWallpaper service) {
        // Must run before the bitmap is created, because the bitmap takes the static width and
        // height.
        service.updateScreenSize();
        screen = Bitmap.createBitmap(ServiceWallpaper.screenWidth, ServiceWallpaper.screenHeight, Bitmap.Config.ARGB_8888);
        // Every method other than lockCanvas returns null, so callbacks and unlockCanvasAndPost do
        // nothing. A holder method returning a primitive would throw a NullPointerException
        // through the proxy.
        SurfaceHolder holder = (SurfaceHolder) Proxy.newProxyInstance(SurfaceHolder.class.getClassLoader(), new Class<?>[]{SurfaceHolder.class},
                (proxy, method, args) -> method.getName().equals("lockCanvas") ? new Canvas(screen) : null);
        // Anonymous subclass whose only change is getSurfaceHolder, so the engine draws into the
        // proxy.
        engine = new WallpaperEngine(service) {
            @Override
            public SurfaceHolder getSurfaceHolder() {
                return holder;
            }
        };
    }

    /** How many pixels of the screen's top part pass the test; the rest of the screen is left out. */
    int count(int height, java.util.function.IntPredicate test) {
        // Scans rows 0..height-1 across the full width. Height 10 on a 1080-wide screen tests
        // 10,800 pixels, and height must not exceed the bitmap's height.
        int n = 0;
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < screen.getWidth(); x++) {
                n += test.test(screen.getPixel(x, y)) ? 1 : 0;
            }
        }
        return n;
    }
}
