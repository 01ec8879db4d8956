package com.dordador.newyearlivewallpaper;

import android.content.Context;
import android.content.SharedPreferences;

import yuku.ambilwarna.AmbilWarnaDialog;

/**
 * Saves the color chosen in the picker as the message's main color under color_Text. Cancelling
 * leaves the stored value alone. WallpaperEngine reads it, with green as the default, for the
 * first three stops of the text gradient.
 */
class TextColorChangeListener implements AmbilWarnaDialog.OnAmbilWarnaListener {
    final TextColorPickerListener owner;

    TextColorChangeListener(TextColorPickerListener textColorPickerListener) {
        this.owner = textColorPickerListener;
    }

    @Override
    public void onCancel(AmbilWarnaDialog dialog) {
    }

    @Override
    public void onOk(AmbilWarnaDialog dialog, int color) {
        SharedPreferences pref = this.owner.owner.getSharedPreferences(StartActivity.prefsName, Context.MODE_WORLD_READABLE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putInt("color_Text", color);
        editor.commit();
    }
}
