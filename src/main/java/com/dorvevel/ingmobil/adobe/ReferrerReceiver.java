package com.dorvevel.ingmobil.adobe;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.adjust.sdk.AdjustReferrerReceiver;
import com.google.ads.conversiontracking.InstallReceiver;

import unnamed.ErrorLogger;

/**
 * Broadcast receiver that forwards the referrer broadcast to each referrer tracker.
 */

public class ReferrerReceiver extends BroadcastReceiver {

    /**
     * The same referrer broadcast goes to Adjust, Google conversion tracking, then
     * the marketing SDK's referrer receiver, in that order.
     */
    @Override
    public void onReceive(Context context, Intent intent) {
        // If one forwarder throws, the ones after it are skipped. The exception is logged, not
        // rethrown.
        try {
            AdjustReferrerReceiver adjust = new AdjustReferrerReceiver();
            InstallReceiver google = new InstallReceiver();

            adjust.onReceive(context, intent);
            google.onReceive(context, intent);
            new com.pelteno.insider.integration.ReferrerReceiver().onReceive(context, intent);

        } catch (Exception exception) {
            ErrorLogger.logError();
        }
    }
}
