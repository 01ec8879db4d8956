package com.dordador.newyearlivewallpaper;

import android.preference.Preference;

class AdPreferenceClickListener implements Preference.OnPreferenceClickListener {
    final OptionsSettings owner;

    AdPreferenceClickListener(OptionsSettings optionsSettings) {
        this.owner = optionsSettings;
    }

    /**
     * Shows the interstitial only when isLoaded() returns true. Returning false lets the preference's
     * normal click handling still run.
     */
    @Override
    public boolean onPreferenceClick(Preference preference) {
        if (this.owner.interstitialAd.isLoaded()) {
            this.owner.interstitialAd.show();
        }
        return false;
    }
}
