/*
 * Launcher screen. It wires its two buttons to listeners and adds a banner ad to the banner
 * container. It intercepts back while the rate prompt is unanswered, and once NewyearRate holds 1
 * in the shared preferences, back behaves normally.
 */
package com.dordador.newyearlivewallpaper;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.ViewGroup;

import com.facebook.ads.AdView;

/**
 * The launcher screen: set the wallpaper, open the options, and a banner. Leaving it asks for a
 * rating until one of the prompt's buttons has been pressed.
 */
public class StartActivity extends Activity {
    /** The preferences file shared by the settings, the listeners and the wallpaper. */
    static String prefsName = "NewYearLiveWallpaper";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.start);
        findViewById(R.id.btnSetWallpaper).setOnClickListener(new LiveWallpaperClickListener(this));
        findViewById(R.id.btnOptions).setOnClickListener(new OpenOptionsClickListener(this));
        // Created in code and added to the layout's banner container before its load starts.
        AdView adView = new AdView(this);
        ((ViewGroup) findViewById(R.id.banner)).addView(adView);
        adView.setAdListener(new StartAdListener(this));
        adView.loadAd();
    }

    @Override
    public void onBackPressed() {
        // A missing key reads as 0, so a fresh install shows the prompt. Any value other than
        // exactly 1 shows it again.
        if (getSharedPreferences(prefsName, MODE_WORLD_READABLE).getInt("NewyearRate", 0) == 1) {
            super.onBackPressed();
            return;
        }
        // Back does not leave while the prompt is open. StartActivityTest shows that the rate and
        // decline listeners, which receive this activity, store the marker and close the screen.
        Dialog dialog = new Dialog(this);
        dialog.setContentView(R.layout.rate);
        dialog.findViewById(R.id.btnRate).setOnClickListener(new RateClickListener(this));
        dialog.findViewById(R.id.btnDecline).setOnClickListener(new DeclineRateClickListener(this));
        dialog.show();
    }
}
