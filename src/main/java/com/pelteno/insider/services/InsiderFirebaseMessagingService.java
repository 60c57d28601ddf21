/*
 * Hands each incoming Firebase Cloud Messaging message, with this service as context, to
 * InsiderUtils.handleRemoteMessage.
 */
package com.pelteno.insider.services;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.pelteno.insider.InsiderUtils;

public class InsiderFirebaseMessagingService extends FirebaseMessagingService {
    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        InsiderUtils.handleRemoteMessage(this, remoteMessage);
    }
}
