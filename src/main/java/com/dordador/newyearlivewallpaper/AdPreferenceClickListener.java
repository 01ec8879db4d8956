package com.dordador.newyearlivewallpaper;

import android.preference.Preference;

class AdPreferenceClickListener implements Preference.OnPreferenceClickListener {
    final OptionsSettings owner;

    AdPreferenceClickListener(OptionsSettings optionsSettings) {
        this.owner = optionsSettings;
    }

    /**
     * Shows the interstitial only when a() returns true. Returning false lets the preference's
     * normal click handling still run.
     */
    @Override
    public boolean onPreferenceClick(Preference preference) {
        if (this.owner.interstitialAd.a()) {
            this.owner.interstitialAd.b();
        }
        return false;
    }
}
