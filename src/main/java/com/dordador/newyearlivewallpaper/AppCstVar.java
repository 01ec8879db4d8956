/*
 * Keeps two bitmaps on the Application object, so the wallpaper and the photo activities share one
 * copy while the process lives. They reach it by casting getApplicationContext, and only these
 * getters and setters touch it.
 */
package com.dordador.newyearlivewallpaper;

import android.app.Application;
import android.graphics.Bitmap;

/**
 * Holds the wallpaper's two cached images. A null image is loaded again by the next frame, so the
 * photo screens clear one after saving a new file.
 */
public class AppCstVar extends Application {
    private Bitmap backImage;
    private Bitmap customImage;

    public Bitmap getBackImage() {
        return backImage;
    }

    public void setBackImage(Bitmap backImage) {
        this.backImage = backImage;
    }

    public Bitmap getCustomImage() {
        return customImage;
    }

    public void setCustomImage(Bitmap customImage) {
        this.customImage = customImage;
    }
}
