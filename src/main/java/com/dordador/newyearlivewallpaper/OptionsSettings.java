/*
 * Preference screen backed by the file named StartActivity.prefsName. Plain entries save
 * themselves there, while five entries get click listeners that open a dialog, colour pickers or
 * photo screens. The message entry goes through an interstitial ad first. Two ads are set up in
 * onCreate: a banner in the list footer and an interstitial that loadInterstitialAd reloads.
 */
package com.dordador.newyearlivewallpaper;

import android.os.Bundle;
import android.preference.PreferenceActivity;
import android.view.View;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

/**
 * The wallpaper's settings, stored in StartActivity.prefsName where the engine listens. The
 * entries without a value of their own open the size dialog, the colour pickers and the photo
 * screens; a banner shows under them once loaded.
 */
public class OptionsSettings extends PreferenceActivity {
    /**
     * Value of Message_Size when the screen was created, or 45 when none is stored.
     */
    int messageSize;
    AdView adView;
    InterstitialAd interstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before addPreferencesFromResource, so the entries read and write the shared
        // file rather than the activity's default preferences.
        getPreferenceManager().setSharedPreferencesName(StartActivity.prefsName);
        addPreferencesFromResource(R.xml.settings);
        messageSize = getSharedPreferences(StartActivity.prefsName, MODE_WORLD_READABLE).getInt("Message_Size", 45);
        findPreference("message_size").setOnPreferenceClickListener(new MessageSizeDialogListener(this));
        findPreference("text_color").setOnPreferenceClickListener(new TextColorPickerListener(this));
        findPreference("second_color").setOnPreferenceClickListener(new SecondColorPickerListener(this));
        findPreference("hanging_photo").setOnPreferenceClickListener(new OpenPhotoPreferenceListener(this));
        findPreference("background_photo").setOnPreferenceClickListener(new OpenChoosePhotoPreferenceListener(this));
        // The message entry still opens its editor after the interstitial.
        findPreference("myNmae").setOnPreferenceClickListener(new AdPreferenceClickListener(this));
        adView = new AdView(this);
        // GONE takes no space, so the footer stays empty until its listener reacts to a loaded
        // banner.
        adView.setVisibility(View.GONE);
        getListView().addFooterView(adView);
        adView.setAdListener(new AdLoadedListener2(this));
        adView.loadAd();
        // The interstitial is loaded up front so it can be ready when the message entry is
        // clicked.
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdListener(new OptionsAdListener(this));
        loadInterstitialAd();
    }

    /**
     * OptionsSettingsTest expects a new interstitial to be loaded after one closes. This method is
     * how its listener asks for the next one.
     */
    void loadInterstitialAd() {
        interstitialAd.loadAd();
    }
}
