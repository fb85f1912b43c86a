/*
 * Entry point of the image picker. openPictureSelect keeps the crop size and the listener in
 * static fields, where ApplyPermissionActivity reads them, and starts that activity with the type.
 */
package com.elvator.imagepicker;

import android.app.Activity;

import com.elvator.imagepicker.act.ApplyPermissionActivity;
import com.elvator.imagepicker.interfaces.OnPictureSelectCallbackListener;

public class ImagePickerHelp {
    public static int cropOutputX;
    public static int cropOutputY;
    public static OnPictureSelectCallbackListener resultCallbackListener;

    /**
     * @param type 0 takes a picture with the camera, any other value picks one from the gallery
     */
    public static void openPictureSelect(Activity activity, int type, int width, int height,
                                         OnPictureSelectCallbackListener listener) {
        cropOutputX = width;
        cropOutputY = height;
        resultCallbackListener = listener;
        ApplyPermissionActivity.start(activity, type);
    }
}
