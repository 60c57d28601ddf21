/*
 * Deletes the stored GIF for the notification id named in the broadcast, on a new thread so file
 * work stays out of onReceive; a broadcast without the id is ignored, and errors from starting the
 * thread are dropped.
 */
package com.pelteno.insider.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.pelteno.insider.InsiderUtils;

public class DeleteGifReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(final Context context, Intent intent) {
        try {
            if (intent != null && intent.hasExtra("notification_id")) {
                final int notificationId = intent.getIntExtra("notification_id", 0);

                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        InsiderUtils.deleteGif(context, notificationId);
                    }
                }).start();
            }
        } catch (Exception e) {
        }
    }
}
