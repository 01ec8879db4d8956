// Stand-in for the Google Mobile Ads SDK (not served here): no network, see README.
package com.google.android.gms.ads;

import android.content.Context;

/**
 * A full-screen ad: isLoaded() tells whether one is loaded, show() shows it, which closes it at once
 * and tells the listener.
 */
public class InterstitialAd {
    private AdListener listener;
    private boolean loaded;

    public InterstitialAd(Context context) {
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    /**
     * Takes no AdRequest and needs no ad unit id, unlike the SDK, which fetches asynchronously.
     */
    public void loadAd() {
        loaded = true;
        listener.onAdLoaded();
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void show() {
        loaded = false;
        listener.onAdClosed();
    }
}
