// Stand-in for the Google Mobile Ads SDK (not served here): no network, see README.
package com.google.android.gms.ads;

import android.content.Context;
import android.widget.TextView;

/** A banner that shows a plain label; a load reports loaded to its listener at once. */
public class AdView extends TextView {
    private AdListener listener;

    public AdView(Context context) {
        super(context);
        setText("Ad banner (stand-in)");
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    /**
     * Takes no AdRequest, unlike the SDK's loadAd(AdRequest), and fetches nothing.
     */
    public void loadAd() {
        listener.onAdLoaded();
    }
}
