/*
 * Handles Firebase Cloud Messaging callbacks by writing debug log lines under the tag
 * MyFirebaseMsgService. Each incoming message has its sender logged, plus its data and
 * notification parts when the checks below find them. Each refreshed registration token is logged,
 * then sendRegistrationToServer is called.
 */
package com.melvalia.fortune888;

import android.util.Log;

import app.text.StringHelper;
import c.d.b.u.g0;

import com.google.firebase.messaging.FirebaseMessagingService;

public class FirebaseApp extends FirebaseMessagingService {
    @Override
    public void onMessageReceived(g0 remoteMessage)
    {
        Log.d("MyFirebaseMsgService", StringHelper.startBuilder("From: ").append(remoteMessage.a.getString("from")).toString());

        // Check if message contains a data payload.
        if (remoteMessage.q().size() > 0) {
            Log.d("MyFirebaseMsgService", StringHelper.startBuilder("Message data payload: ").append(remoteMessage.q()).toString());
        }

        // Check if message contains a notification payload.
        if (remoteMessage.r() != null) {
            Log.d("MyFirebaseMsgService", StringHelper.startBuilder("Message Notification Body: ").append(remoteMessage.r().a).toString());
        }
    }

    @Override
    public void onNewToken(String token) {
        Log.d("MyFirebaseMsgService", "Refreshed token: " + token);
        sendRegistrationToServer();
    }

    /**
     * Called from onNewToken with no arguments, so the token itself is not passed on.
     */
    public final void sendRegistrationToServer() {
    }
}
