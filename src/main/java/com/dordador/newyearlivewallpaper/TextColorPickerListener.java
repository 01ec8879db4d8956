package com.dordador.newyearlivewallpaper;

import android.graphics.Color;
import android.preference.Preference;

import yuku.ambilwarna.AmbilWarnaDialog;

/**
 * Opens a color picker for the message's main color. It always starts at green instead of the
 * saved color, and it passes the choice to TextColorChangeListener.
 */
class TextColorPickerListener implements Preference.OnPreferenceClickListener {
    final OptionsSettings owner;

    TextColorPickerListener(OptionsSettings optionsSettings) {
        this.owner = optionsSettings;
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {
        new AmbilWarnaDialog(this.owner, Color.GREEN, new TextColorChangeListener(this)).show();
        return false;
    }
}
