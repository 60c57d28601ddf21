/*
 * Rebuilds and reposts an interactive push notification when one of its page buttons fires a
 * broadcast. The incoming intent carries the original push extras plus insCurrentPage, so the
 * receiver creates a fresh base notification and hands it to the discovery or carousel builder for
 * that page. It then posts the result under the same notificationId to replace the visible one, or
 * cancels it when the builder reports a missing image. Any exception is logged and the
 * notification is left as it was.
 */
package com.pelteno.insider.interactive;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.pelteno.insider.Insider;

import unnamed.NotificationHelper;

/**
 * InteractiveDirectionReceiver
 * Broadcast receiver function that triggers rebuilding the interactive push when a direction of Interactive Push is clicked.
 */
public class InteractiveDirectionReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        try {
            NotificationManager mNotificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            NotificationHelper.Builder builder;
            // On Android 8.0 and later the builder is tied to the InteractivePush channel, which
            // is created below before the notification is built and posted.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                builder = new NotificationHelper.Builder(context, "InteractivePush");
            } else {
                builder = new NotificationHelper.Builder(context);
            }

            int notificationIcon = InteractiveUtils.getNotificationIcon(context);

            builder.setSmallIcon(notificationIcon)
                    .setContentTitle(intent.getStringExtra("title"))
                    .setContentText(intent.getStringExtra("message"))
                    .setTicker(intent.getStringExtra("message"))
                    .setDeleteIntent(InteractiveUtils.createDeletePendingIntent(context, intent.getStringExtra("camp_id")))
                    .addFlag(16);


            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                NotificationChannel notificationChannel = new NotificationChannel("InteractivePush", "InteractivePush", NotificationManager.IMPORTANCE_LOW);
                builder.channelId = "InteractivePush";
                mNotificationManager.createNotificationChannel(notificationChannel);
            }

            boolean shouldShow;

            Notification notification = builder.build();

            // Type 2 selects the discovery layout; any other value, including a missing extra that
            // reads as 0, falls back to the carousel or slider layout.
            if(intent.getIntExtra("interactiveType", 0) == 2)  { //discovery notification
                shouldShow = InteractiveNotifications.buildDiscoveryNotification(context, notification, intent, notificationIcon);
            } else {
                shouldShow = InteractiveNotifications.buildCarouselNotification(context, notification, intent, notificationIcon);
            }

            // Reusing the id from the extras makes notify replace the existing notification
            // instead of adding a second one.
            int notificationId = intent.getIntExtra("notificationId", 0);

            if (shouldShow) {
                mNotificationManager.notify(notificationId, notification);
            } else {
                mNotificationManager.cancel(notificationId);
            }
        } catch (Exception e){
            Insider.Instance.putLog(e);
        }
    }

}
