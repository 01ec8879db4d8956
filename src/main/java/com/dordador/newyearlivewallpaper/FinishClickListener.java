package com.dordador.newyearlivewallpaper;

import android.view.View;

/**
 * Closes the crop activity when its view is clicked, without starting the crop task.
 */
class FinishClickListener implements View.OnClickListener {
    final ChooseCropActivity activity;

    FinishClickListener(ChooseCropActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.finish();
    }
}
