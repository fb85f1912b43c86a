/*
 * The outcome of a permission request made through PermissionUtils.
 */
package com.elvator.imagepicker.interfaces;

public interface CheckRequestPermissionsListener {
    void onAllPermissionOk(String[] permissions);

    void onPermissionDenied(String[] permissions);
}
