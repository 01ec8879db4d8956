/*
 * Opens the system live-wallpaper preview for this app's ServiceWallpaper when tapped. If starting
 * that intent throws, it opens the generic live-wallpaper chooser and shows a long toast that
 * tells the user which entry to pick.
 */
package com.dordador.newyearlivewallpaper;

import android.content.ComponentName;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

class LiveWallpaperClickListener implements View.OnClickListener {
    final StartActivity activity;

    LiveWallpaperClickListener(StartActivity startActivity) {
        this.activity = startActivity;
    }

    @Override
    public void onClick(View view) {
        try {
            Intent intent = new Intent("android.service.wallpaper.CHANGE_LIVE_WALLPAPER");
            // The extra names this package's wallpaper service, so the preview opens directly on
            // it instead of on a list.
            intent.putExtra("android.service.wallpaper.extra.LIVE_WALLPAPER_COMPONENT", new ComponentName(this.activity, ServiceWallpaper.class));
            this.activity.startActivity(intent);
        } catch (Exception e) {
            // Fall back to the generic live wallpaper chooser.
            Intent chooser = new Intent();
            chooser.setAction("android.service.wallpaper.LIVE_WALLPAPER_CHOOSER");
            this.activity.startActivity(chooser);
            Toast.makeText(this.activity.getApplicationContext(), this.activity.getString(R.string.choose_app_name), Toast.LENGTH_LONG).show();
        }
    }
}
