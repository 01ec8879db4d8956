package com.dordador.newyearlivewallpaper;

import android.content.Intent;
import android.preference.Preference;

/**
 * Starts FgWallpaperPhoto from the options screen. Unlike the other preference listeners here, it
 * returns true, which marks the click as handled so default preference handling is skipped.
 */
class OpenPhotoPreferenceListener implements Preference.OnPreferenceClickListener {
    final OptionsSettings owner;

    OpenPhotoPreferenceListener(OptionsSettings optionsSettings) {
        this.owner = optionsSettings;
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {
        Intent intent = new Intent(this.owner, FgWallpaperPhoto.class);
        this.owner.startActivity(intent);
        return true;
    }
}
