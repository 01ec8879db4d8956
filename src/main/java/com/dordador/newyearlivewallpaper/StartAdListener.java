package com.dordador.newyearlivewallpaper;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;

/**
 * Ad callbacks for the start activity. Click, load and error events are all ignored, so a failed
 * ad has no visible effect on the screen.
 */
class StartAdListener implements AdListener {
    final StartActivity activity;

    StartAdListener(StartActivity startActivity) {
        this.activity = startActivity;
    }

    @Override
    public void onAdClicked(Ad ad) {
    }

    @Override
    public void onAdLoaded(Ad ad) {
    }

    @Override
    public void onError(Ad ad, AdError error) {
    }
}
