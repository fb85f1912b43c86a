/*
 * Takes a picture with the camera or picks one from the gallery, has CropImageActivity cut it to
 * cropOutputX x cropOutputY, and hands the cropped picture to the listener as Base64. The activity
 * (or a PermissionFragment) forwards its permission and activity results here. A denied permission
 * is reported as -1, a cancel or an unreadable picture as CANCELLED.
 */
package com.elvator.imagepicker.utils;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.Base64;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import com.elvator.imagepicker.R;
import com.elvator.imagepicker.crop.CropImageActivity;
import com.elvator.imagepicker.interfaces.CheckRequestPermissionsListener;
import com.elvator.imagepicker.interfaces.OnPictureSelectCallbackListener;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;

/**
 * One instance serves one pick for one activity. The host must pass its onRequestPermissionsResult
 * and onActivityResult calls to this instance, because each step continues only in those
 * callbacks. The flow runs captureImage or pickFromGallery, then a camera or gallery result, then
 * CropImageActivity, then a Base64 result.
 */
public class ImagePickerV2 {
    /**
     * The request codes for the camera, the gallery, the crop screen and the storage permission
     * must differ from each other, because handleActivityResult and onRequestPermissionsResult
     * choose their step by code alone.
     */
    private static final int CAMERA_REQUEST_CODE = 6101;
    public static final int GALLERY_REQUEST_CODE = 6102;
    private static final int CROP_REQUEST_CODE = 6103;
    public static final int STORAGE_PERMISSION_REQUEST_CODE = 6104;
    /**
     * This is the failure code for a cancel, an empty result or a failed read. It is different
     * from the -1 that a denied permission gives.
     */
    public static final int CANCELLED = -3;

    private final Activity activity;
    private final int cropOutputX;
    private final int cropOutputY;
    private final OnPictureSelectCallbackListener listener;
    /** Static, like PermissionUtils' listener, so a recreated activity in the same process finds the camera's picture. */
    private static Uri cameraUri;

    /**
     * The crop size is not used until a camera or gallery result arrives, when
     * handleActivityResult puts it into the extras for the crop screen.
     */
    public ImagePickerV2(Activity activity, int cropOutputX, int cropOutputY, OnPictureSelectCallbackListener listener) {
        this.activity = activity;
        this.cropOutputX = cropOutputX;
        this.cropOutputY = cropOutputY;
        this.listener = listener;
    }

    /**
     * The callback can come at once or later, depending on whether PermissionUtils has to ask the
     * user first. Either way the camera starts only from onAllPermissionOk.
     */
    public void captureImage() {
        PermissionUtils.rqCameraPermission(activity, new CheckRequestPermissionsListener() {
            @Override
            public void onAllPermissionOk(String[] permissions) {
                // The camera app writes the picture into a cache file that the FileProvider shares.
                File file = new File(activity.getCacheDir(), "camera_image.jpg");
                // The authority must match a FileProvider declared for this package. FileProvider
                // throws IllegalArgumentException if the file is not under one of that provider's
                // roots.
                cameraUri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", file);
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, cameraUri);
                // The camera app needs write access to the content Uri in order to save the
                // picture into the cache file.
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                activity.startActivityForResult(intent, CAMERA_REQUEST_CODE);
            }

            @Override
            public void onPermissionDenied(String[] permissions) {
                listener.onFailed(-1, "camera permission denied");
            }
        });
    }

    /**
     * If the permission is not yet granted, no gallery opens here. It opens later from
     * onRequestPermissionsResult, once the answer arrives with STORAGE_PERMISSION_REQUEST_CODE.
     */
    public void pickFromGallery() {
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            openGallery();
        } else {
            ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, STORAGE_PERMISSION_REQUEST_CODE);
        }
    }

    private void openGallery() {
        Intent pick = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        pick.setType("image/*");
        // The picked item comes back through handleActivityResult with GALLERY_REQUEST_CODE.
        activity.startActivityForResult(Intent.createChooser(pick,
                activity.getString(R.string.star_pick_image_intent_chooser_title)), GALLERY_REQUEST_CODE);
    }

    /**
     * Every answer goes to PermissionUtils first, so the listener that captureImage passed gets
     * its camera answer. Only the storage code is handled here. An empty grantResults array counts
     * as a denial.
     */
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        PermissionUtils.onRequestPermissionsResultV1(requestCode, permissions, grantResults);
        if (requestCode == STORAGE_PERMISSION_REQUEST_CODE) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                openGallery();
            } else {
                listener.onFailed(-1, "storage permission denied");
            }
        }
    }

    /**
     * A result for any other request code is ignored, so the host can pass all of its results
     * here. The camera returns its picture in the EXTRA_OUTPUT file, not in data, so the camera's
     * Uri comes from the static cameraUri.
     */
    public void handleActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != CAMERA_REQUEST_CODE && requestCode != GALLERY_REQUEST_CODE && requestCode != CROP_REQUEST_CODE) {
            return;
        }
        Uri uri = requestCode == CAMERA_REQUEST_CODE ? cameraUri : data == null ? null : data.getData();
        // For example, the crop screen's back button sets RESULT_CANCELED, and that is reported as
        // CANCELLED with the text "cancelled".
        if (resultCode != Activity.RESULT_OK || uri == null) {
            listener.onFailed(CANCELLED, "cancelled");
        } else if (requestCode == CROP_REQUEST_CODE) {
            // The crop screen's result is the Uri of the PNG it wrote. This reads the whole file
            // and hands it to the listener as a single-line Base64 string (NO_WRAP).
            try (InputStream in = activity.getContentResolver().openInputStream(uri)) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) > 0; ) {
                    out.write(buffer, 0, n);
                }
                listener.onResult(Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP));
            } catch (IOException e) {
                listener.onFailed(CANCELLED, e.getMessage());
            }
        } else {
            // A camera or gallery result goes to the crop screen with the requested size. The read
            // grant lets the crop screen open a content Uri that this activity can read. The crop
            // screen's answer comes back here as CROP_REQUEST_CODE.
            Intent crop = new Intent(activity, CropImageActivity.class);
            crop.setData(uri);
            crop.putExtra(CropImageActivity.EXTRA_OUTPUT_X, cropOutputX);
            crop.putExtra(CropImageActivity.EXTRA_OUTPUT_Y, cropOutputY);
            crop.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            activity.startActivityForResult(crop, CROP_REQUEST_CODE);
        }
    }
}
