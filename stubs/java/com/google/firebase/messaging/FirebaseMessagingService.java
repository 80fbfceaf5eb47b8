/*
 * Stand-in for Firebase Cloud Messaging's service base (outside code; the push service is not
 * rebuilt). Nothing calls it by itself: a run playing the push service calls onMessageReceived or
 * onNewToken.
 */
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import c.d.b.u.g0;

public class FirebaseMessagingService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        // Returns no binder, unlike Firebase's messaging service.
        return null;
    }

    public void onMessageReceived(g0 message) {
    }

    public void onNewToken(String token) {
    }
}
