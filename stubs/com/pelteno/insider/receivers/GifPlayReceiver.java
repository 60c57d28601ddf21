/*
 * Stand-in for the marketing SDK's receiver of GIF notification clicks (com.pelteno.insider; see
 * Insider): it opens the SDK's activity with the notification's extras.
 */
package com.pelteno.insider.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.pelteno.insider.InsiderActivity;

public class GifPlayReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        Intent open = new Intent(context, InsiderActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (intent.getExtras() != null) {
            open.putExtras(intent.getExtras());
        }
        context.startActivity(open);
    }
}
