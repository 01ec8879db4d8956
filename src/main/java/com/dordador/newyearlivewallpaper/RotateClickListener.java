package com.dordador.newyearlivewallpaper;

import android.view.View;

/**
 * Rotates the image in the crop view by 90 degrees on each click, so four clicks bring it back to
 * where it started.
 */
class RotateClickListener implements View.OnClickListener {
    final ChooseCropActivity activity;

    RotateClickListener(ChooseCropActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.cropImageView.rotateImage(90);
    }
}
