package com.dordador.newyearlivewallpaper;

import android.widget.SeekBar;

/**
 * Copies each seek bar position into the options screen's messageSize as it changes, whether or
 * not the change came from the user. Nothing is saved until the dialog's save button runs.
 */
class SizeSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    final MessageSizeDialogListener owner;

    SizeSeekBarListener(MessageSizeDialogListener messageSizeDialogListener) {
        this.owner = messageSizeDialogListener;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        this.owner.owner.messageSize = progress;
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
