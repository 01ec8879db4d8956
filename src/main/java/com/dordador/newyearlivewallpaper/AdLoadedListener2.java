/*
 * Makes the options screen's ad view visible as soon as an ad finishes loading, after the base
 * class has handled the event.
 */
package com.dordador.newyearlivewallpaper;

import android.view.View;

import com.google.android.gms.ads.AdListener;

class AdLoadedListener2 extends AdListener {
    final OptionsSettings owner;

    AdLoadedListener2(OptionsSettings optionsSettings) {
        this.owner = optionsSettings;
    }

    @Override
    public void onAdLoaded() {
        super.onAdLoaded();
        this.owner.adView.setVisibility(View.VISIBLE);
    }
}
