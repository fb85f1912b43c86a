/*
 * Requests the camera permission from an Activity and reports the outcome to a
 * CheckRequestPermissionsListener. On old platforms, or when the permission is already held, the
 * listener is called at once. Otherwise the activity's own permission callback must forward the
 * result to onRequestPermissionsResultV1. The listener is kept in a static field, so each call
 * replaces the previous one, and only one request can be pending at a time.
 */
package com.elvator.imagepicker.utils;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.content.ContextCompat;

import com.elvator.imagepicker.interfaces.CheckRequestPermissionsListener;

public class PermissionUtils {

    private static CheckRequestPermissionsListener listener;
    /**
     * Matches results to this request; results with any other request code are ignored.
     */
    private static int cameraPermissionRqCode = 6018;

    public static void onRequestPermissionsResultV1(int requestCode, String[] permissions, int[] grantResults) {
        if (cameraPermissionRqCode == requestCode) {
            // Only the first grant result is checked. An empty array, as happens when the request
            // is interrupted, counts as denied.
            if (grantResults.length > 0
                    && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                if (listener != null) {
                    listener.onAllPermissionOk(permissions);
                }
            } else {
                if (listener != null) {
                    listener.onPermissionDenied(permissions);
                }
            }
        }
    }

    public static void rqCameraPermission(Activity activity, CheckRequestPermissionsListener listener) {
        PermissionUtils.listener = listener;
        String[] mPermissions = {android.Manifest.permission.CAMERA};
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            // Runtime permissions do not exist before Android 6.0
            listener.onAllPermissionOk(new String[]{Manifest.permission.CAMERA});
        } else {
            // Any value other than PERMISSION_DENIED counts as granted.
            boolean permissionFlag = ContextCompat.
                    checkSelfPermission(activity, Manifest.permission.CAMERA) != PackageManager.PERMISSION_DENIED;
            if (!permissionFlag) {
                // The listener gets no call from this branch; the outcome reaches it only through
                // onRequestPermissionsResultV1.
                activity.requestPermissions(mPermissions, cameraPermissionRqCode);
            } else {
                listener.onAllPermissionOk(new String[]{Manifest.permission.CAMERA});
            }
        }
    }
}
