/*
 * Asks for a single runtime permission and passes permission results and activity results on to
 * the ImagePickerV2 set on it. setImagePicker must be called before results arrive; until then,
 * results are only logged and then dropped.
 */
package com.elvator.imagepicker.utils;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

public class PermissionFragment extends Fragment {
    private ImagePickerV2 imagePicker;

    public void setImagePicker(ImagePickerV2 imagePicker) {
        this.imagePicker = imagePicker;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps this instance, and with it the imagePicker field, across configuration changes
        // such as rotation, so a result that arrives after the activity is recreated still reaches
        // the picker.
        setRetainInstance(true);
    }

    /**
     * When the permission is already granted, nothing is requested and no callback fires, so the
     * caller has to handle that case itself.
     */
    public void requestPermission(final String permission, int requestCode) {
        //检查权限,查看是否已经获取权限
        if (ContextCompat.checkSelfPermission(getActivity(), permission) != PackageManager.PERMISSION_GRANTED) {
            // The outcome comes back to this fragment's onRequestPermissionsResult with the same
            // requestCode.
            requestPermissions(new String[] {permission}, requestCode);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        Log.d("STAR_LOG_", "收到权限回调通知>>requestCode:" + requestCode + "\npermissions:" + permissions + "\ngrantResults:" + grantResults);
        if (imagePicker != null) {
            imagePicker.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.d("STAR_LOG_", "Fragment 回调 onActivityResult>>>requestCode:" + requestCode + ">>>resultCode:" + resultCode + "\ndata:" + data);
        if (imagePicker != null) {
            imagePicker.handleActivityResult(requestCode, resultCode, data);
        }
    }
}
