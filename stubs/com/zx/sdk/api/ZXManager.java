/*
 * Stand-in for the ZX device-id SDK's lookup: the id is the device's Settings.Secure.ANDROID_ID;
 * a device without one gets onFailed.
 */
package com.zx.sdk.api;

import android.content.Context;
import android.provider.Settings;
import android.text.TextUtils;

public class ZXManager {
    public static final int NO_DEVICE_ID = 1001;

    public static void getZXID(Context context, ZXIDListener listener) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        if (TextUtils.isEmpty(id)) {
            listener.onFailed(NO_DEVICE_ID, "no device id");
        } else {
            listener.onSuccess(new ZXID(id));
        }
    }
}
