/*
 * Robolectric tests that start the wallpaper service, make its engine visible and run the main
 * looper so the frame loop draws, then check the drawn pixels, how saved preferences reach the
 * service, when the loop stops, the frame-time clamp, a snowflake's alpha and the bitmap sample
 * size. Each test gets a fresh service and a Frames built on it from setUp. The pixel checks pass
 * count either the screen height or a third of it, together with a per-pixel test.
 */
package com.dordador.newyearlivewallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Looper;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WallpaperTest {
    /**
     * Pixels are compared to this colour with ==, so the background has to be drawn with exactly
     * this value.
     */
    private static final int BACKGROUND = Color.rgb(11, 26, 64);
    private ServiceWallpaper service;
    private Frames frames;

    @Before
    public void setUp() {
        service = Robolectric.setupService(ServiceWallpaper.class);
        frames = new Frames(service);
    }

    /**
     * Makes the engine visible, then runs the main-looper tasks that fall due within ms of fake
     * time, which lets the frame callbacks run.
     */
    private void show(long ms) {
        frames.engine.onVisibilityChanged(true);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /**
     * All three channels above 200, so near-white snow pixels pass as well as pure white.
     */
    private static boolean white(int p) {
        return Color.red(p) > 200 && Color.green(p) > 200 && Color.blue(p) > 200;
    }

    @Test
    public void engineOfTheServiceDrawsBackgroundMessageAndSnow() {
        assertTrue(service.onCreateEngine() instanceof WallpaperEngine);
        show(200);
        int height = frames.screen.getHeight();
        // More than half the screen must still be background, which leaves room for the message
        // and the snow.
        assertTrue("background", frames.count(height, p -> p == BACKGROUND) > height * frames.screen.getWidth() / 2);
        // With default settings the message must be a green shade somewhere in the top third of
        // the rows.
        assertTrue("message", frames.count(height / 3, p -> Color.green(p) > 150 && Color.red(p) < 100) > 20);
        assertTrue("snow", frames.count(height, WallpaperTest::white) > 20);
    }

    @Test
    public void settingsChangeTheNextFrame() {
        show(40);
        // commit() writes synchronously, so the next show() already sees the change. With the
        // message, flakes and 2016 sparkles all off, every pixel must then equal BACKGROUND.
        service.getSharedPreferences(StartActivity.prefsName, Context.MODE_PRIVATE).edit()
                .putBoolean(service.getString(R.string.preferences_holiday_enable_key), false)
                .putBoolean("flakes_enable", false).putBoolean("2016_enable", false).commit();
        show(40);
        int height = frames.screen.getHeight();
        assertEquals("background alone", height * frames.screen.getWidth(), frames.count(height, p -> p == BACKGROUND));

        service.getSharedPreferences(StartActivity.prefsName, Context.MODE_PRIVATE).edit()
                .putBoolean(service.getString(R.string.preferences_holiday_enable_key), true)
                .putString("myNmae", "Hi").putInt("Message_Size", 60).putInt("color_Text", Color.RED)
                .putString("listcount2016", "16").commit();
        // The service fields must already hold the new values once commit returns, before any
        // frame is drawn. listcount2016 is saved as the string "16" and comes back as the int 16.
        assertEquals("Hi", service.text);
        assertEquals(60, service.textSize);
        assertEquals(16, service.sparkleCount);
        show(40);
        // The colour set through color_Text must reach the drawing: the message pixels are now
        // red.
        assertTrue("red message", frames.count(height / 3, p -> Color.red(p) > 150 && Color.green(p) < 100) > 20);
    }

    @Test
    public void hiddenOrDestroyedStopsTheLoop() {
        show(40);
        // A non-zero next task time means a frame is still queued. Hiding the engine or destroying
        // its surface must clear it to zero.
        assertNotEquals(Duration.ZERO, shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime());
        frames.engine.onVisibilityChanged(false);
        assertEquals(Duration.ZERO, shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime());
        show(40);
        frames.engine.onSurfaceDestroyed(null);
        assertEquals(Duration.ZERO, shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime());
    }

    @Test
    public void frameDeltaIsClampedTo200Ms() {
        DrawFrameRunnable tick = new DrawFrameRunnable(frames.engine);
        // A previous time 10 s in the future gives a negative delta, which is clamped to 0. A time
        // 10 s in the past gives 10000, which is clamped to 200.
        service.previousFrameTime = System.currentTimeMillis() + 10_000;
        tick.run();
        assertEquals(0, service.elapsedTime);
        service.previousFrameTime = System.currentTimeMillis() - 10_000;
        tick.run();
        assertEquals(200, service.elapsedTime);
    }

    @Test
    public void sparkleFadesInThenOutAndExpires() {
        // With these arguments alpha reaches 255 after two advances and falls to 0 after eight.
        // The flake only expires on the ninth advance, one step after alpha reaches 0.
        Snowflake flake = new Snowflake(0, 0, 10, 0, 8);
        flake.advance();
        flake.advance();
        assertEquals(255, flake.alpha);
        for (int i = 0; i < 6; i++) {
            flake.advance();
        }
        assertEquals(0, flake.alpha);
        assertTrue(!flake.isExpired());
        flake.advance();
        assertTrue(flake.isExpired());
    }

    @Test
    public void sampleSizeKeepsTheRequestCovered() {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.outWidth = 4000;
        options.outHeight = 3000;
        // For 4000x3000 and a 1000x1000 request, 3 gives 1333x1000, which still covers the
        // request, while 4 would give 750 rows. For a 4000x4000 request the 3000 rows already fall
        // short, so the result is 1.
        assertEquals(3, BitmapUtils.calculateInSampleSize(options, 1000, 1000));
        assertEquals(1, BitmapUtils.calculateInSampleSize(options, 4000, 4000));
    }
}
