/*
 * Stand-in for the game SDK's Unity activity. It asks the subclass for the SDK type and the
 * business SDK object when it is created, keeps both and logs them under "SQUnityPlayerActivity".
 */
package com.sy.sdk.unity;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;

import com.sy.sdk.basics.ISQBusinessSDK;

public abstract class SQUnityPlayerActivity extends Activity {
    private int sdkType;
    private ISQBusinessSDK sdk;

    public abstract int getSDKType();

    public abstract ISQBusinessSDK createSQCommonSdk();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sdkType = getSDKType();
        sdk = createSQCommonSdk();
        Log.d("SQUnityPlayerActivity", "sdkType=" + sdkType + " sdk=" + sdk.getClass().getSimpleName());
    }
}
