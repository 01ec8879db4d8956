/*
 * Given the crop screen, it follows AsyncTask's order: onPreExecute on the main thread,
 * doInBackground on a worker, then onPostExecute on the main thread again. The cropped bitmap is
 * the only state passed from one step to the next.
 */
package com.dordador.newyearlivewallpaper;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.util.Log;

import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Takes the crop on the main thread, saves it as the wallpaper's background off it, then clears the
 * cached background so the next frame loads the new one, and closes the screen.
 */
class CropTask extends AsyncTask<Void, Void, Void> {
    private final ChooseCropActivity activity;
    private Bitmap cropped;

    CropTask(ChooseCropActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void onPreExecute() {
        // Taken here because the view must be read on the main thread. The field then carries the
        // bitmap to the worker.
        cropped = activity.cropImageView.getCroppedImage();
    }

    @Override
    protected Void doInBackground(Void... params) {
        // Overwrites the private file that loadBackImage reads. try-with-resources closes the
        // stream even when compress throws.
        try (FileOutputStream out = activity.openFileOutput(ServiceWallpaper.BACK_FILE, Context.MODE_PRIVATE)) {
            cropped.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            // A failed save is only logged. onPostExecute still runs, so the cache is cleared and
            // the screen closes either way.
            Log.e("crop", "save", e);
        }
        return null;
    }

    /**
     * Runs after the write on the main thread. The cached background is cleared first, so the next
     * frame reads the new back.png, and then the screen closes.
     */
    @Override
    protected void onPostExecute(Void result) {
        ((AppCstVar) activity.getApplicationContext()).setBackImage(null);
        activity.finish();
    }
}
