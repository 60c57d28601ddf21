/*
 * Stand-in for Firebase Cloud Messaging's service base (com.google.firebase.messaging), which Maven
 * Central does not serve here: a plain Service whose subclasses get each push message in
 * onMessageReceived.
 */
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class FirebaseMessagingService extends Service {
    public void onMessageReceived(RemoteMessage remoteMessage) {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
