/*
 * Sends one Firebase RemoteMessage built from a Bundle straight to a freshly created
 * GameFMSListener service and checks what it logs under the tag "MainActivity".
 */
package com.game.xinghesdk;

import static org.junit.Assert.assertEquals;

import android.os.Bundle;

import com.google.firebase.messaging.RemoteMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class GameFMSListenerTest {
    @Test
    public void logsDataPayloadAndNotificationBody() {
        Bundle bundle = new Bundle();
        bundle.putString("level", "3");
        // The gcm.n. keys stay out of the data map, which is why the expected payload holds only
        // level=3, and they give the message a notification body of hello.
        bundle.putString("gcm.n.e", "1");
        bundle.putString("gcm.n.body", "hello");
        Robolectric.buildService(GameFMSListener.class).create().get().onMessageReceived(new RemoteMessage(bundle));
        List<String> logged = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("MainActivity")) {
            logged.add(item.msg);
        }
        // The whole log list is compared in order, so any extra, missing or reordered line fails.
        assertEquals(List.of("Message data payload: {level=3}", "--------------RemoteMessage: {level=3}",
                "Message Notification Body: hello"), logged);
    }
}
