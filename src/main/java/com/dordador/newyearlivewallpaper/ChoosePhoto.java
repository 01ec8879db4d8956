/*
 * Image picker step: it starts the system's GET_CONTENT request as soon as it is created, and it
 * finishes whatever the result. Only a successful pick starts the crop screen. FgWallpaperPhoto
 * inherits onCreate and replaces only the result handling.
 */
package com.dordador.newyearlivewallpaper;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/** Asks the system for an image and hands the chosen one to ChooseCropActivity. */
public class ChoosePhoto extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Request code 1 is never checked, so every result takes the same path.
        startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), 1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK && data != null) {
            startActivity(new Intent(this, ChooseCropActivity.class).setData(data.getData()));
        }
        finish();
    }
}
