/*
 * Crop screen started by ChoosePhoto with the picked image's Uri as its intent data. It decodes
 * that image, sampled to about the display size, into a CropImageView, then wires three buttons to
 * listeners that each receive this activity. CropTask later reads the crop back out of the view.
 */
package com.dordador.newyearlivewallpaper;

import android.app.Activity;
import android.os.Bundle;
import android.util.DisplayMetrics;

import com.edmodo.cropper.CropImageView;

import java.io.FileNotFoundException;

/** Shows the chosen image to be turned and cropped into the wallpaper's background. */
public class ChooseCropActivity extends Activity {
    /**
     * Package-visible because CropTask reads the cropped image straight from this field.
     */
    CropImageView cropImageView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.crop);
        cropImageView = findViewById(R.id.cropImageView);
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        try {
            // Sampled toward the display's pixel size, so a large photo is not decoded at full
            // resolution. decodeStream returns null when the data is no image.
            cropImageView.setImageBitmap(ServiceWallpaper.decodeStream(getContentResolver().openInputStream(getIntent().getData()), metrics.widthPixels, metrics.heightPixels));
        } catch (FileNotFoundException e) {
            // finish does not return, so onCreate goes on and still wires the three buttons before
            // the screen closes.
            finish();
        }
        findViewById(R.id.btnRotate).setOnClickListener(new RotateClickListener(this));
        findViewById(R.id.btnCrop).setOnClickListener(new StartCropClickListener(this));
        findViewById(R.id.btnCancel).setOnClickListener(new FinishClickListener(this));
    }
}
