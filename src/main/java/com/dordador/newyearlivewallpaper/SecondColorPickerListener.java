package com.dordador.newyearlivewallpaper;

import android.graphics.Color;
import android.preference.Preference;

import yuku.ambilwarna.AmbilWarnaDialog;

/**
 * Opens a color picker for the message's second color. It always starts at blue rather than the
 * saved value, and it passes the result to SecondColorChangeListener.
 */
class SecondColorPickerListener implements Preference.OnPreferenceClickListener {
    final OptionsSettings owner;

    SecondColorPickerListener(OptionsSettings optionsSettings) {
        this.owner = optionsSettings;
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {
        new AmbilWarnaDialog(this.owner, Color.BLUE, new SecondColorChangeListener(this)).show();
        return false;
    }
}
