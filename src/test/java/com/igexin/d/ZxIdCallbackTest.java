/*
 * Checks that executor a, through ZXManager.getZXID and ZxIdCallback, logs under "igexin" and
 * stores the id when ANDROID_ID is set, and logs a failure and leaves zxid null when it is not.
 */
package com.igexin.d;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.provider.Settings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class ZxIdCallbackTest {
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Reads only the first "igexin" entry and throws if nothing was logged.
     */
    private String logged() {
        return ShadowLog.getLogsForTag("igexin").get(0).msg;
    }

    @Test
    public void lookupWithDeviceIdReachesExecutor() {
        Settings.Secure.putString(context.getContentResolver(), Settings.Secure.ANDROID_ID, "0123abcd");
        a executor = new a();
        executor.a(context);
        assertEquals("ZxExecutor |  get zxid success 0123abcd", logged());
        assertEquals("0123abcd", executor.zxid);
    }

    @Test
    public void lookupWithoutDeviceIdLogsFailure() {
        // A null ANDROID_ID makes ZXManager call onFailed with 1001 and "no device id".
        Settings.Secure.putString(context.getContentResolver(), Settings.Secure.ANDROID_ID, null);
        a executor = new a();
        executor.a(context);
        // The regex fixes neither the code nor the message text, and the actual log is passed as
        // the failure message.
        assertTrue(logged(), logged().matches("ZxExecutor \\|  get zxid failed code = \\d+ msg = \\S.*"));
        assertNull(executor.zxid);
    }
}
