/*
 * Runs one image pick as its own activity. The type extra chooses the source: 0 means camera
 * capture, anything else means the gallery. onCreate builds an ImagePickerV2 whose callback passes
 * the cropped base64 or the failure on to the static ImagePickerHelp.resultCallbackListener and
 * then finishes. Activity results and permission results are forwarded to the picker. A failure
 * code of -1 instead opens a dialog that offers the app's settings screen. Closing that dialog
 * reports code -1 or -2 and then finishes.
 */
package com.elvator.imagepicker.act;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

import androidx.core.content.ContextCompat;

import com.elvator.imagepicker.ImagePickerHelp;
import com.elvator.imagepicker.R;
import com.elvator.imagepicker.interfaces.OnPictureSelectCallbackListener;
import com.elvator.imagepicker.utils.ImagePickerV2;

/**
 * 申请权限
 */
public class ApplyPermissionActivity extends Activity {

    /**
     * Read once in onCreate. It chooses capture or gallery and also the message shown in the
     * permission dialog.
     */
    private int type;
    private ImagePickerV2 imagePicker;

    /**
     * If the caller never sets type it reads as 0, so a bare start means camera capture.
     */
    public static void start(Activity activity, int type) {
        Intent intent = new Intent(activity, ApplyPermissionActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("type", type);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        type = getIntent().getIntExtra("type", 0);

        // The listener must exist before captureImage or pickFromGallery runs, because every later
        // result arrives through it.
        imagePicker = new ImagePickerV2(this, ImagePickerHelp.cropOutputX, ImagePickerHelp.cropOutputY,
                new OnPictureSelectCallbackListener() {
                    @Override
                    public void onResult(String base64) {
                        Log.d("", "裁剪后的图片base64：" + base64);
                        if (ImagePickerHelp.resultCallbackListener != null) {
                            ImagePickerHelp.resultCallbackListener.onResult(base64);
                        }
                        // Finish only after the result has been passed on, so the listener is told
                        // before this activity goes away.
                        finish();
                    }

                    @Override
                    public void onFailed(int code, String msg) {
                        // -1: permission denied
                        if (code == -1) {
                            // Do not finish here. The dialog's dismiss listener reports and
                            // finishes once the user closes it.
                            createDialog(type);
                        } else {
                            if (ImagePickerHelp.resultCallbackListener != null) {
                                ImagePickerHelp.resultCallbackListener.onFailed(code, msg);
                            }
                            finish();
                        }
                    }
                });
        // Recreated (rotation, process reclaim) with the permission held: the camera, gallery or
        // crop screen opened before is still up and its result comes back here, so open no other.
        String permission = type == 0 ? Manifest.permission.CAMERA : Manifest.permission.READ_EXTERNAL_STORAGE;
        if (savedInstanceState != null && ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED) {
            return;
        }
        if (type == 0) {
            imagePicker.captureImage();
        } else {
            imagePicker.pickFromGallery();
        }
    }

    /**
     * Holds what the dismiss listener will report. createDialog sets it to -1, and choosing
     * settings changes it to -2 before the dialog is dismissed.
     */
    private int code;
    private String msg;

    private void createDialog(int type) {
        code = -1;
        msg = "用户拒绝授权";
        AlertDialog dialog = new AlertDialog.Builder(this)
                .setTitle(getString(R.string.star_pic_lackOfAuthority))
                .setMessage(getString(type == 0 ? R.string.star_pic_requireCameraPermissions : R.string.star_pic_readPhoneMemoryPermission))
                .setPositiveButton(getString(R.string.star_pic_goToSettings), (dialog1, which) -> {
                    // The button click runs before the dismiss listener, so going to settings is
                    // reported as -2 rather than -1.
                    code = -2;
                    msg = "用户同意并跳转到系统设置里去设置相关权限";
                    Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                    intent.setData(Uri.parse("package:" + getPackageName()));
                    startActivity(intent);
                })
                .setNegativeButton(getString(R.string.star_pic_cancel), null)
                .setCancelable(true)
                .create();
        // This fires for every way the dialog closes: settings, cancel or back. Each dialog
        // therefore sends exactly one onFailed and then finishes.
        dialog.setOnDismissListener(dialog1 -> {
            if (ImagePickerHelp.resultCallbackListener != null) {
                ImagePickerHelp.resultCallbackListener.onFailed(code, msg);
            }
            finish();
        });
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.d("STAR_LOG_", "ApplyPermissionActivity 回调 onActivityResult>>>requestCode:" + requestCode + ">>>resultCode:" + resultCode + "\ndata:" + data);
        // Results from the camera, gallery or crop screens the picker starts come back here, and
        // the picker sorts them by request code.
        imagePicker.handleActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        imagePicker.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
