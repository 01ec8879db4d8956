// Stand-in for the Facebook Audience Network SDK (not served here): no network, see README.
package com.facebook.ads;

import android.content.Context;
import android.widget.TextView;

/** A banner that shows a plain label; a load reports loaded to its listener at once. */
public class AdView extends TextView implements Ad {
    private AdListener listener;

    public AdView(Context context) {
        super(context);
        setText("Ad banner (stand-in)");
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    /**
     * No request is made: the SDK fetches over the network and may call onError.
     */
    public void loadAd() {
        listener.onAdLoaded(this);
    }
}
