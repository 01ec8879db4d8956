/*
 * Receives the color picker's result for the message's second color and saves it under
 * scolor_Text. Cancelling saves nothing. WallpaperEngine uses this value, with blue as the
 * default, as the last stop of the text gradient.
 */
package com.dordador.newyearlivewallpaper;

import android.content.Context;
import android.content.SharedPreferences;

import yuku.ambilwarna.AmbilWarnaDialog;

class SecondColorChangeListener implements AmbilWarnaDialog.OnAmbilWarnaListener {
    final SecondColorPickerListener owner;

    SecondColorChangeListener(SecondColorPickerListener secondColorPickerListener) {
        this.owner = secondColorPickerListener;
    }

    @Override
    public void onCancel(AmbilWarnaDialog dialog) {
    }

    @Override
    public void onOk(AmbilWarnaDialog dialog, int color) {
        SharedPreferences pref = this.owner.owner.getSharedPreferences(StartActivity.prefsName, Context.MODE_WORLD_READABLE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putInt("scolor_Text", color);
        editor.commit();
    }
}
