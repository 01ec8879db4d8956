/*
 * End-to-end tests of both photo paths. Each opens the options entry and answers the picker with a
 * solid red 200x100 PNG from the cache directory. It then renders a wallpaper frame through Frames
 * to check that the saved file is drawn. Native graphics mode is used so bitmaps really hold,
 * encode and decode pixels.
 */
package com.dordador.newyearlivewallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PhotoTest {
    private static final int PHOTO = Color.RED;
    private OptionsSettings options;
    private Uri photo;

    @Before
    public void setUp() throws Exception {
        options = Robolectric.setupActivity(OptionsSettings.class);
        // Wider than tall, so a quarter turn shows up as height exceeding width.
        Bitmap image = Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888);
        image.eraseColor(PHOTO);
        File file = new File(options.getCacheDir(), "photo.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            image.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        photo = Uri.fromFile(file);
    }

    /** Opens the options entry's screen and answers its image request with the photo, or backs out. */
    private <T extends Activity> T pick(String key, Class<T> screen, boolean chosen) {
        // Clears earlier starts, so the next one read is the one this click caused.
        shadowOf(options).clearNextStartedActivities();
        options.findPreference(key).performClick(options.getPreferenceScreen());
        Intent opened = shadowOf(options).getNextStartedActivity();
        assertEquals(screen.getName(), opened.getComponent().getClassName());
        // The opened screen is built from the very intent the options screen sent.
        T activity = Robolectric.buildActivity(screen, opened).setup().get();
        // The picker request that onCreate sent is captured here, and its action shows it asks for
        // content.
        Intent request = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, request.getAction());
        // The result always carries the photo's Uri, so only the result code separates a pick from
        // backing out.
        shadowOf(activity).receiveResult(request, chosen ? Activity.RESULT_OK : Activity.RESULT_CANCELED, new Intent().setData(photo));
        // Both outcomes must finish the screen.
        assertTrue(activity.isFinishing());
        return activity;
    }

    private Bitmap frame() {
        // A fresh service and engine, so the load methods read the files as they stand now.
        Frames frames = new Frames(Robolectric.setupService(ServiceWallpaper.class));
        frames.engine.onVisibilityChanged(true);
        // 40 ms of main-looper time lets the posted frames run. Hiding the engine afterwards stops
        // further drawing onto the screen bitmap.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(40));
        frames.engine.onVisibilityChanged(false);
        return frames.screen;
    }

    private ChooseCropActivity cropScreen() {
        // A successful pick on ChoosePhoto starts the crop screen, and that intent carries the
        // photo's Uri.
        Intent crop = shadowOf(pick("background_photo", ChoosePhoto.class, true)).getNextStartedActivity();
        ChooseCropActivity activity = Robolectric.buildActivity(ChooseCropActivity.class, crop).setup().get();
        // Idling runs any work posted during setup before the buttons are used.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void cropIsSavedAndDrawnAsTheBackground() throws Exception {
        ChooseCropActivity activity = cropScreen();
        activity.findViewById(R.id.btnRotate).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Bitmap turned = activity.cropImageView.getCroppedImage();
        // The 200x100 photo turned once must crop taller than wide.
        assertTrue("rotated", turned.getHeight() > turned.getWidth());
        activity.findViewById(R.id.btnCrop).performClick();
        // CropTask writes on a background thread. The loop waits up to 100 x 50 ms = 5 s, idling
        // the main looper each time so onPostExecute can run and finish the screen.
        for (int i = 0; i < 100 && !activity.isFinishing(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(activity.isFinishing());
        assertTrue(activity.getFileStreamPath(ServiceWallpaper.BACK_FILE).exists());
        Bitmap screen = frame();
        // The bottom-centre pixel must be the photo's red, showing that back.png is now what
        // loadBackImage draws.
        assertEquals(PHOTO, screen.getPixel(screen.getWidth() / 2, screen.getHeight() - 1));
    }

    @Test
    public void cancelAndBackingOutSaveNothing() {
        // Cancel on the crop screen must not write back.png.
        cropScreen().findViewById(R.id.btnCancel).performClick();
        pick("background_photo", ChoosePhoto.class, false);
        // After backing out, the only recorded start is the picker request itself, so no crop
        // screen followed.
        assertEquals("no crop screen", Intent.ACTION_GET_CONTENT, shadowOf(options).getNextStartedActivity().getAction());
        pick("hanging_photo", FgWallpaperPhoto.class, false);
        assertFalse(options.getFileStreamPath(ServiceWallpaper.BACK_FILE).exists());
        assertFalse(options.getFileStreamPath(ServiceWallpaper.CUSTOM_FILE).exists());
    }

    @Test
    public void foregroundPhotoIsDrawnSwinging() {
        // A successful pick goes straight to custom.png, with no crop step.
        pick("hanging_photo", FgWallpaperPhoto.class, true);
        assertTrue(options.getFileStreamPath(ServiceWallpaper.CUSTOM_FILE).exists());
        Bitmap screen = frame();
        // The hanger's 96 px lie above the photo, which hangs from the top centre.
        assertEquals(PHOTO, screen.getPixel(screen.getWidth() / 2, 96 + 40));
    }
}
