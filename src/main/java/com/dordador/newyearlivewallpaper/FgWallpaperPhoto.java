/*
 * Reuses ChoosePhoto's picker launch but skips cropping. It decodes the pick, stacks the hanger
 * drawable and the photo with BitmapUtils.stackBitmaps, writes the result to custom.png and clears
 * the cached custom image so the wallpaper reloads it. Everything runs on the main thread inside
 * the result callback.
 */
package com.dordador.newyearlivewallpaper;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.DisplayMetrics;
import android.util.Log;

import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Asks the system for an image, as ChoosePhoto does, and saves it, hung from the hanger, as the
 * wallpaper's swinging custom image.
 */
public class FgWallpaperPhoto extends ChoosePhoto {
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK && data != null) {
            DisplayMetrics metrics = getResources().getDisplayMetrics();
            try {
                // Sampled toward half the display's width and height, since the photo hangs as an
                // image over the background.
                Bitmap photo = ServiceWallpaper.decodeStream(getContentResolver().openInputStream(data.getData()), metrics.widthPixels / 2, metrics.heightPixels / 2);
                Bitmap image = BitmapUtils.stackBitmaps(BitmapFactory.decodeResource(getResources(), R.drawable.hanger), photo);
                try (FileOutputStream out = openFileOutput(ServiceWallpaper.CUSTOM_FILE, MODE_PRIVATE)) {
                    image.compress(Bitmap.CompressFormat.PNG, 100, out);
                }
                ((AppCstVar) getApplicationContext()).setCustomImage(null);
            } catch (IOException e) {
                // An open or write failure lands here and is only logged. Because the clearing
                // call is then skipped, the cached custom image stays as it was.
                Log.e("photo", "save", e);
            }
        }
        // Finishes on success, failure and cancel alike, so the picker screen never stays open.
        finish();
    }
}
