/*
 * Receives the result of a ZXID lookup. A failure is only logged with its code and message. A
 * success logs the ID and hands its string value, with the stored context, on through the executor
 * given at construction.
 */
package com.igexin.d;

import android.content.Context;

import com.igexin.c.a.c.a_2;
import com.zx.sdk.api.ZXID;
import com.zx.sdk.api.ZXIDListener;

final class ZxIdCallback implements ZXIDListener {
   final Context context;
   final a executor;

   ZxIdCallback(a executor, Context context) {
      this.executor = executor;
      this.context = context;
   }

   public final void onFailed(int code, String msg) {
      a_2.a("ZxExecutor |  get zxid failed code = " + code + " msg = " + msg, new Object[0]);
   }

   public final void onSuccess(ZXID zxid) {
      a_2.a(a.a_4, " get zxid success " + zxid);
      a.access$11100(this.executor, zxid.getValue(), this.context);
   }
}
