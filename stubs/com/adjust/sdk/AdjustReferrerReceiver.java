/*
 * Stand-in for the Adjust SDK's install-referrer receiver (com.adjust.sdk, not served here). It
 * keeps the last referrer it was handed.
 */
package com.adjust.sdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class AdjustReferrerReceiver extends BroadcastReceiver {
    public static String lastReferrer;

    @Override
    public void onReceive(Context context, Intent intent) {
        lastReferrer = intent.getStringExtra("referrer");
    }
}
