/* Stand-in for the push SDK's logger: it logs under "igexin". */
package com.igexin.c.a.c;

import android.util.Log;

public class a_2 {
    public static void a(String msg, Object[] args) {
        Log.d("igexin", args.length == 0 ? msg : String.format(msg, args));
    }

    public static void a(String prefix, String msg) {
        Log.d("igexin", prefix + msg);
    }
}
