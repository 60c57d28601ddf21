/*
 * Stand-in for the push service of the bundled push SDK (com.obsalio; see ObsalioError): each
 * message's data is handed on to the app's push receiver as a "com.obsalio.push.intent.RECEIVE"
 * broadcast within the app, as the SDK does for a push it shows or that is silent. Notifications
 * and in-app messages of the SDK itself are not rebuilt.
 */
package com.obsalio;

import android.content.Intent;
import android.os.Bundle;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.util.Map;

public class ObsalioFirebaseService extends FirebaseMessagingService {
    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        Bundle bundle = new Bundle();
        for (Map.Entry<String, String> entry : remoteMessage.getData().entrySet()) {
            bundle.putString(entry.getKey(), entry.getValue());
        }
        sendBroadcast(new Intent(ObsalioPushBroadcastReceiver.ACTION_RECEIVE).putExtras(bundle).setPackage(getPackageName()));
    }
}
