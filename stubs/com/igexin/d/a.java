/*
 * Stand-in for the push SDK's executor, in the package of ZxIdCallback: it starts the ZXID lookup
 * and keeps the id that the callback hands back.
 */
package com.igexin.d;

import android.content.Context;

import com.zx.sdk.api.ZXManager;

public class a {
    static final String a_4 = "ZxExecutor | ";
    String zxid;

    public void a(Context context) {
        ZXManager.getZXID(context, new ZxIdCallback(this, context));
    }

    static void access$11100(a executor, String zxid, Context context) {
        executor.zxid = zxid;
    }
}
