/*
 * Stand-in for the push service of the bundled push SDK (com.obsalio; see ObsalioError): each
 * message's data is handed on to the app's push receiver as a "com.obsalio.push.intent.RECEIVE"
 * broadcast within the app, as the SDK does for a push it shows or that is silent. A push with a
 * title or text is shown as a plain notification; tapping it sends "com.obsalio.push.intent.OPEN"
 * to the app's push receiver. The SDK's styled notifications and in-app messages are not rebuilt.
 */
package com.obsalio;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;

import com.google.gson.Gson;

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
        String raw = bundle.getString("_nm");
        ObsalioPushObject push = raw == null ? null : new Gson().fromJson(raw, ObsalioPushObject.class);
        if (push != null && (push.getTitle() != null || push.getText() != null)) {
            NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
                manager.createNotificationChannel(new NotificationChannel("obsalio", "Notifications", NotificationManager.IMPORTANCE_DEFAULT));
            }
            int id = raw.hashCode();
            Intent open = new Intent(ObsalioPushBroadcastReceiver.ACTION_OPEN).putExtras(bundle).setPackage(getPackageName());
            manager.notify(id, new NotificationCompat.Builder(this, "obsalio")
                    .setSmallIcon(android.R.drawable.stat_notify_chat)
                    .setContentTitle(push.getTitle())
                    .setContentText(push.getText())
                    .setAutoCancel(true)
                    .setContentIntent(PendingIntent.getBroadcast(this, id, open, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE))
                    .build());
        }
    }
}
