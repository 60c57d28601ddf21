/*
 * Handles each received push payload by passing it to the notification URL handler and then
 * notifying the bill payment navigator with the application context.
 */
package com.dorvevel.ingmobil.ralnevan;

import android.content.Context;
import android.os.Bundle;

import unnamed.BaseNotifier;
import unnamed.BillPaymentNavigator;
import unnamed.NotifUrlProvider;

public class XTNotifier extends BaseNotifier {

    @Override
    protected final void onNotificationReceived(Context context, Bundle data) {
        NotifUrlProvider.handleNotification(context, data);
        BillPaymentNavigator.onPushReceived(context.getApplicationContext());
    }
}
