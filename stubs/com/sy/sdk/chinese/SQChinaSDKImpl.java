/* Stand-in for the game SDK's China implementation; it only keeps its activity. */
package com.sy.sdk.chinese;

import android.app.Activity;

import com.sy.sdk.basics.ISQBusinessSDK;

public class SQChinaSDKImpl implements ISQBusinessSDK {
    private final Activity activity;

    public SQChinaSDKImpl(Activity activity) {
        this.activity = activity;
    }
}
