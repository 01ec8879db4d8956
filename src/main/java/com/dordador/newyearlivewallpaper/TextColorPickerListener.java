package com.dordador.newyearlivewallpaper;

import android.preference.Preference;

import yuku.ambilwarna.AmbilWarnaDialog;

class TextColorPickerListener implements Preference.OnPreferenceClickListener {
    final OptionsSettings owner;

    TextColorPickerListener(OptionsSettings optionsSettings) {
        this.owner = optionsSettings;
    }

    /**
     * Builds a colour picker wired to TextColorChangeListener, which stores the chosen main text
     * colour.
     */
    @Override
    public boolean onPreferenceClick(Preference preference) {
        new AmbilWarnaDialog(this.owner, -16711936, new TextColorChangeListener(this)).show();
        return false;
    }
}
