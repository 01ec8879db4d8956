/*
 * Sends the user to this package's store listing, then stores NewyearRate as 1 and isFirstt as
 * true and closes the start screen.
 */
package com.dordador.newyearlivewallpaper;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.view.View;

class RateClickListener implements View.OnClickListener {
    final StartActivity activity;

    RateClickListener(StartActivity startActivity) {
        this.activity = startActivity;
    }

    @Override
    public void onClick(View view) {
        try {
            // The market scheme needs an app that can open it. The catch below keeps a missing
            // store from stopping the rest of the click.
            this.activity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("market://details?id=" + this.activity.getPackageName())));
        } catch (ActivityNotFoundException e) {
            // With no store to open the link, the answer is still kept and the screen closes.
        }
        SharedPreferences pref = this.activity.getSharedPreferences(StartActivity.prefsName, Context.MODE_WORLD_READABLE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putInt("NewyearRate", 1);
        // This line is the only difference from the decline path, which writes false here.
        editor.putBoolean("isFirstt", true);
        editor.commit();
        this.activity.finish();
    }
}
