package com.dordador.newyearlivewallpaper;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;

import java.io.File;
import java.io.FileInputStream;

public class BitmapUtils {
    // Picks the smaller of the height and width ratios so the result still covers the requested size.
    public static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        final int height = options.outHeight;
        final int width = options.outWidth;
        int inSampleSize = 1;
        // Stays 1 unless the source is larger than the request in some dimension. For example,
        // 4000x3000 requested at 1000x1000 gives min(3, 4) = 3.
        if (height > reqHeight || width > reqWidth) {
            int heightRatio = Math.round((float) height / reqHeight);
            int widthRatio = Math.round((float) width / reqWidth);
            inSampleSize = heightRatio < widthRatio ? heightRatio : widthRatio;
        }
        return inSampleSize;
    }

    /**
     * Returns a new bitmap with pic centred above top. The width follows top, so a pic wider than
     * top is cropped evenly at both sides.
     */
    public static Bitmap stackBitmaps(Bitmap pic, Bitmap top) {
        Bitmap overlay = Bitmap.createBitmap(top.getWidth(), top.getHeight() + pic.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(overlay);
        canvas.drawBitmap(pic, (top.getWidth() - pic.getWidth()) / 2, 0.0f, null);
        canvas.drawBitmap(top, 0.0f, pic.getHeight(), null);
        return overlay;
    }

    /**
     * The first pass reads only the dimensions and the second decodes at the derived sample size.
     * A fresh stream is opened, and closed, for each pass because the first one is consumed. Any
     * exception or out-of-memory error yields null.
     */
    public static Bitmap decodeSampledFile(File f, int reqWidth, int reqHeight) {
        Bitmap b = null;
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            try (FileInputStream in = new FileInputStream(f)) {
                BitmapFactory.decodeStream(in, null, options);
            }
            BitmapFactory.Options decodeOptions = new BitmapFactory.Options();
            decodeOptions.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight);
            try (FileInputStream in = new FileInputStream(f)) {
                b = BitmapFactory.decodeStream(in, null, decodeOptions);
            }
        } catch (Exception | OutOfMemoryError e) {

        }
        return b;
    }
}
