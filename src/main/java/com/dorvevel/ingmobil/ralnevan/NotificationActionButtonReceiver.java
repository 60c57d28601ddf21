/*
 * Handles the reply action of a reminder notification. It reads the done flag, the service
 * parameters and the notification id from the intent, sends the reply through ReminderService, and
 * then removes the notification.
 */
package com.dorvevel.ingmobil.ralnevan;

import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.dorvevel.networking.model.common.INGError;

import unnamed.ReminderDetailView;
import unnamed.ReminderService;

public class NotificationActionButtonReceiver extends BroadcastReceiver {

    /**
     * Every callback method is empty, so the reply result, waiting state and errors are all
     * ignored here.
     */
    private ReminderDetailView serviceCallback = new ReminderDetailView() {
        @Override
        public final void onReplySent() {

        }

        @Override
        public final void showWaitingDialog() {

        }

        @Override
        public final void dismissWaitingDialog() {

        }

        @Override
        public final void onError(INGError error) {

        }
    };

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        boolean isDone = intent.getBooleanExtra("extra_is_done", false);
        String params = intent.getStringExtra("extra_service_params");
        // A missing extra yields 0, and a zero id skips cancelling the notification.
        int notificationUid = intent.getIntExtra("extra_notification_uid", 0);

        if (action != null && action.equals("reminder_reply")) {
            // Without parameters nothing is sent and the notification stays in place.
            if (params == null) {
                return;
            }

            new ReminderService(serviceCallback);
            ReminderService.sendReply(isDone, params);

            if (notificationUid != 0) {
                NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
                notificationManager.cancel(notificationUid);
            }
        }
    }
}
