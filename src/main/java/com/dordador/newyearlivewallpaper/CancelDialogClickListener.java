/*
 * Closes the message-size dialog without saving. The owner's messageSize keeps any value the seek
 * bar already wrote, because only the save listener writes it to preferences.
 */
package com.dordador.newyearlivewallpaper;

import android.app.Dialog;
import android.view.View;

class CancelDialogClickListener implements View.OnClickListener {

    private final Dialog dialog;
    final MessageSizeDialogListener owner;

    CancelDialogClickListener(MessageSizeDialogListener messageSizeDialogListener, Dialog dialog) {
        this.owner = messageSizeDialogListener;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        this.dialog.cancel();
    }
}
