// Stand-in for the Google Mobile Ads SDK (not served here): no network, see README.
package com.google.android.gms.ads;

/** Receives the ad events; every callback is empty unless overridden. */
public abstract class AdListener {
    /**
     * The SDK also has onAdFailedToLoad and onAdOpened.
     */
    public void onAdLoaded() {
    }

    public void onAdClosed() {
    }
}
