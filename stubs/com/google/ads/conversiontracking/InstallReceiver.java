/*
 * Stand-in for the conversion-tracking SDK's install-referrer receiver (an ad service that no
 * registry serves here). It keeps the last referrer it was handed.
 */
package com.google.ads.conversiontracking;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class InstallReceiver extends BroadcastReceiver {
    public static String lastReferrer;

    @Override
    public void onReceive(Context context, Intent intent) {
        lastReferrer = intent.getStringExtra("referrer");
    }
}
