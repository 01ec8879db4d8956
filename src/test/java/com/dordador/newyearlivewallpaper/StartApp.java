/*
 * Starts the app as the system would and saves two screenshots. The first is the launcher
 * activity, found through the package manager and drawn from its decor view. The second is the
 * screen bitmap after one second of wallpaper frames rendered through Frames. The paths are
 * relative to the working directory, whose target folder must exist for FileOutputStream to open
 * them.
 */
package com.dordador.newyearlivewallpaper;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start (README): Robolectric as the host launches the manifest's launcher activity and the
 * wallpaper service, and writes a screenshot of each under target/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
    @Test
    @SuppressWarnings("unchecked")
    public void start() throws Exception {
        // Resolved from the manifest instead of naming StartActivity, so the screenshot follows
        // whichever activity is the launcher.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage("com.dordador.newyearlivewallpaper");
        // The cast is unchecked; the launcher component's class must be an Activity subclass.
        Class<? extends Activity> launcher = (Class<? extends Activity>) Class.forName(launch.getComponent().getClassName());
        View decor = Robolectric.buildActivity(launcher, launch).setup().get().getWindow().getDecorView();
        // Idling lets posted layout and ad callbacks run before the decor is drawn.
        shadowOf(Looper.getMainLooper()).idle();
        // Sized to the laid-out decor view; a zero width or height would make createBitmap throw.
        Bitmap start = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(start));
        save(start, "target/start-screen.png");

        Frames frames = new Frames(Robolectric.setupService(ServiceWallpaper.class));
        frames.engine.onVisibilityChanged(true);
        // One second of main-looper time lets the engine's posted frames run before the screen
        // bitmap is saved.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        save(frames.screen, "target/wallpaper-frame.png");
    }

    private static void save(Bitmap bitmap, String path) throws IOException {
        try (FileOutputStream out = new FileOutputStream(path)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Prints each written path to the test output.
        System.out.println("Wrote " + path);
    }
}
