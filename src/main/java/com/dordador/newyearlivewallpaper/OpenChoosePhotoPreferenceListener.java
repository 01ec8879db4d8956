/*
 * Starts the ChoosePhoto activity from the options screen when its preference is clicked. It
 * returns false so the preference's own click handling still runs.
 */
package com.dordador.newyearlivewallpaper;

import android.content.Intent;
import android.preference.Preference;

class OpenChoosePhotoPreferenceListener implements Preference.OnPreferenceClickListener {
    final OptionsSettings owner;

    OpenChoosePhotoPreferenceListener(OptionsSettings optionsSettings) {
        this.owner = optionsSettings;
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {
        Intent intent = new Intent(this.owner, ChoosePhoto.class);
        this.owner.startActivity(intent);
        return false;
    }
}
