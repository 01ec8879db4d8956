package com.dordador.newyearlivewallpaper;

import android.os.AsyncTask;
import android.view.View;

/**
 * Runs a CropTask for the crop activity on AsyncTask's shared thread pool instead of the default
 * serial queue.
 */
class StartCropClickListener implements View.OnClickListener {
    final ChooseCropActivity activity;

    StartCropClickListener(ChooseCropActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        CropTask cropTask = new CropTask(this.activity);
        cropTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }
}
