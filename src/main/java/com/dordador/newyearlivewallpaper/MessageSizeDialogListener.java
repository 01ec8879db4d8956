/*
 * Opens a dialog with a seek bar for the message text size, prefilled from the owner's
 * messageSize. Dragging the bar writes each value straight to the owner through
 * SizeSeekBarListener. The save button writes that value to preferences, and the cancel button
 * only closes the dialog.
 */
package com.dordador.newyearlivewallpaper;

import android.app.Dialog;
import android.preference.Preference;
import android.widget.Button;
import android.widget.SeekBar;

class MessageSizeDialogListener implements Preference.OnPreferenceClickListener {
    final OptionsSettings owner;

    MessageSizeDialogListener(OptionsSettings optionsSettings) {
        this.owner = optionsSettings;
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {
        Dialog dialog = new Dialog(this.owner);
        dialog.setTitle("");
        dialog.setContentView(R.layout.comment_size);
        SeekBar seekBar = dialog.findViewById(R.id.volume_bar);
        Button btnDialogSave = dialog.findViewById(R.id.btnDialogSave);
        Button btnDialogCancel = dialog.findViewById(R.id.btnDialogCancel);
        // The progress is set before the listener is attached, so the starting value is not
        // reported back as a change.
        seekBar.setProgress(this.owner.messageSize);
        seekBar.setOnSeekBarChangeListener(new SizeSeekBarListener(this));
        btnDialogSave.setOnClickListener(new SaveSizeClickListener(this, dialog));
        btnDialogCancel.setOnClickListener(new CancelDialogClickListener(this, dialog));
        dialog.show();
        // Returning false leaves the preference's default click handling in place.
        return false;
    }
}
