/*
 * Receives Firebase Cloud Messaging pushes and only logs them. It logs the data map when it is
 * non-empty, then logs it again unconditionally, and logs the notification body when a
 * notification part is present.
 */
package com.game.xinghesdk;

import android.util.Log;

import com.game.MainActivity;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

public class GameFMSListener extends FirebaseMessagingService {
    /**
     * The tag comes from MainActivity's simple name, so these logs appear under "MainActivity"
     * rather than under GameTag.
     */
    public static final String TAG = MainActivity. class . getSimpleName();
    @Override
    public void onMessageReceived (RemoteMessage remoteMessage){
        super.onMessageReceived(remoteMessage);
        if (remoteMessage.getData().size() > 0){
            Log. d ( TAG , "Message data payload: " + remoteMessage.getData());
        }
        Log. d ( TAG , "--------------" + "RemoteMessage: " + remoteMessage.getData());
        if (remoteMessage.getNotification() != null){
            Log. d ( TAG , "Message Notification Body: " + remoteMessage.getNotification().getBody());
        }
        }
}
