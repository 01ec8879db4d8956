package com.dordador.newyearlivewallpaper;

import android.content.Intent;
import android.view.View;

/**
 * Opens the OptionsSettings screen from the start activity on click, without finishing the start
 * activity.
 */
class OpenOptionsClickListener implements View.OnClickListener {
    final StartActivity activity;

    OpenOptionsClickListener(StartActivity startActivity) {
        this.activity = startActivity;
    }

    @Override
    public void onClick(View v) {
        this.activity.startActivity(new Intent(this.activity, OptionsSettings.class));
    }
}
