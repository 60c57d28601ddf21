/*
 * Declares the notification work the library needs: turning a push Bundle into a push object and a
 * builder, posting a notification by id, and tracking an active flag for each id.
 */
package com.obsalio;

import android.app.Notification;
import android.os.Bundle;

import unnamed.NotificationBuilders;

interface NotificationHelper {

    NotificationBuilders.Builder createNotification(Bundle bundle, ObsalioPushObject pushObject, int notificationId);

    ObsalioPushObject createPushObjectFromBundle(Bundle b);

    void notifyNotification(int notificationId, Notification notification);

    void setNotificationState(int notificationId, boolean state);

    boolean isNotificationActive(int notificationId);
}
