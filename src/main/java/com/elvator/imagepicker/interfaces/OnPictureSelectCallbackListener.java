/*
 * The outcome of one image pick: the cropped picture as Base64, or a failure code and message.
 */
package com.elvator.imagepicker.interfaces;

public interface OnPictureSelectCallbackListener {
    void onResult(String base64);

    void onFailed(int code, String msg);
}
