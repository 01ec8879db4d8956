package com.dordador.newyearlivewallpaper;

import com.google.android.gms.ads.AdListener;

/**
 * Requests a new interstitial from the options screen each time the shown one is closed, so
 * another can be loading for the next show.
 */
class OptionsAdListener extends AdListener {
    final OptionsSettings owner;

    OptionsAdListener(OptionsSettings optionsSettings) {
        owner = optionsSettings;
    }

    @Override
    public void onAdClosed() {
        owner.loadInterstitialAd();
    }
}
