/*
 * Closes the size dialog and stores the owner's messageSize under Message_Size. The seek bar has
 * already updated that value while it was dragged. WallpaperEngine reads this key as textSize,
 * with a default of 45.
 */
package com.dordador.newyearlivewallpaper;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

class SaveSizeClickListener implements View.OnClickListener {

    private final Dialog dialog;
    final MessageSizeDialogListener owner;

    SaveSizeClickListener(MessageSizeDialogListener messageSizeDialogListener, Dialog dialog) {
        this.owner = messageSizeDialogListener;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // Cancelling first does no harm because the saved value comes from the owner, not from the
        // dialog.
        this.dialog.cancel();
        SharedPreferences pref = this.owner.owner.getSharedPreferences(StartActivity.prefsName, Context.MODE_WORLD_READABLE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putInt("Message_Size", this.owner.owner.messageSize);
        editor.commit();
    }
}
