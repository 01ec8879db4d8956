/*
 * Handles declining the rating prompt on the start screen. It stores NewyearRate as 1 and isFirstt
 * as false in the shared preferences file, then closes the activity.
 */
package com.dordador.newyearlivewallpaper;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

class DeclineRateClickListener implements View.OnClickListener {
    final StartActivity activity;

    DeclineRateClickListener(StartActivity startActivity) {
        this.activity = startActivity;
    }

    @Override
    public void onClick(View view) {
        SharedPreferences pref = this.activity.getSharedPreferences(StartActivity.prefsName, Context.MODE_WORLD_READABLE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putInt("NewyearRate", 1);
        editor.putBoolean("isFirstt", false);
        // commit() writes synchronously, so the values are stored before finish() runs.
        editor.commit();
        this.activity.finish();
    }
}
