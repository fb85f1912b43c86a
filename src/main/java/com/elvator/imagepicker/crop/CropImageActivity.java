/*
 * The crop screen. It shows the picture of the intent's data as it will be returned: the largest
 * centred part with the aspect EXTRA_OUTPUT_X : EXTRA_OUTPUT_Y, scaled to that size. img_rate turns
 * the picture by 90 degrees, img_back cancels, and img_sure writes the shown picture to a PNG in
 * the cache and returns its Uri as the result's data.
 */
package com.elvator.imagepicker.crop;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.widget.ImageView;

import com.elvator.imagepicker.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class CropImageActivity extends Activity {
    public static final String EXTRA_OUTPUT_X = "outputX";
    public static final String EXTRA_OUTPUT_Y = "outputY";

    private Bitmap source;
    private Bitmap cropped;
    private ImageView cropImageView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.crop_image_activity);
        cropImageView = findViewById(R.id.cropImageView);
        try (InputStream in = getContentResolver().openInputStream(getIntent().getData())) {
            source = BitmapFactory.decodeStream(in);
        } catch (IOException e) {
            source = null;
        }
        if (source == null) {
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        showCrop();
        findViewById(R.id.img_back).setOnClickListener(v -> {
            setResult(RESULT_CANCELED);
            finish();
        });
        findViewById(R.id.img_rate).setOnClickListener(v -> {
            // Clockwise: pixel (x, y) goes to (height - 1 - y, x).
            int width = source.getWidth();
            int height = source.getHeight();
            int[] pixels = new int[width * height];
            int[] turned = new int[width * height];
            source.getPixels(pixels, 0, width, 0, 0, width, height);
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    turned[x * height + height - 1 - y] = pixels[y * width + x];
                }
            }
            source = Bitmap.createBitmap(turned, height, width, Bitmap.Config.ARGB_8888);
            showCrop();
        });
        findViewById(R.id.img_sure).setOnClickListener(v -> {
            File file = new File(getCacheDir(), "crop_image.png");
            try (FileOutputStream out = new FileOutputStream(file)) {
                cropped.compress(Bitmap.CompressFormat.PNG, 100, out);
                setResult(RESULT_OK, new Intent().setData(Uri.fromFile(file)));
            } catch (IOException e) {
                setResult(RESULT_CANCELED);
            }
            finish();
        });
    }

    private void showCrop() {
        int outputX = getIntent().getIntExtra(EXTRA_OUTPUT_X, source.getWidth());
        int outputY = getIntent().getIntExtra(EXTRA_OUTPUT_Y, source.getHeight());
        int width = (int) Math.min(source.getWidth(), (long) source.getHeight() * outputX / outputY);
        int height = (int) Math.min(source.getHeight(), (long) source.getWidth() * outputY / outputX);
        Bitmap part = Bitmap.createBitmap(source, (source.getWidth() - width) / 2, (source.getHeight() - height) / 2, width, height);
        cropped = Bitmap.createScaledBitmap(part, outputX, outputY, true);
        cropImageView.setImageBitmap(cropped);
    }
}
