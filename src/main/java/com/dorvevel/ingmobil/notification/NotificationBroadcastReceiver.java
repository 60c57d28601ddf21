/*
 * Hooks app handling into three push events: after registration the new token is checked and
 * logged, after base receipt handling any push flagged as an HC notification is routed to the
 * application's HCE manager, and on open the push object is stored in the application's user
 * session before the base open handling runs.
 */
package com.dorvevel.ingmobil.notification;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.os.Bundle;

import com.dorvevel.ingmobil.ing.INGApplication;
import com.obsalio.ObsalioPushBroadcastReceiver;
import com.obsalio.ObsalioPushObject;

import unnamed.AppConfig;
import unnamed.ErrorLogger;
import unnamed.PushParameters;
import unnamed.UserSession;

/**
 * Push receiver that adds app handling on top of the Obsalio base receiver. Each override also
 * calls the base implementation.
 */
public final class NotificationBroadcastReceiver extends ObsalioPushBroadcastReceiver {

    @Override
    public final void onPushRegister(Context context, String previousToken, String pushToken) {
        // Context and pushToken must be non-null or these checks throw before the base receiver
        // hears of the registration; previousToken is not checked and may be null.
        Intrinsics.checkParameterIsNotNull(context, "context");
        Intrinsics.checkParameterIsNotNull(pushToken, "pushToken");
        super.onPushRegister(context, previousToken, pushToken);
        "Device token: ".concat(String.valueOf(pushToken));
        ErrorLogger.logInfo();
    }

    @Override
    public final void onPushReceive(Context context, Bundle bundle, ObsalioPushObject pushObject) {
        // The base receipt handling runs first and for every push, even when pushObject is null;
        // the app's own handling below is skipped for a null pushObject.
        super.onPushReceive(context, bundle, pushObject);

        AppConfig.ConfigKey key = AppConfig.CONFIG_KEY;
        if (pushObject != null) {
            AppConfig.ConfigKey key2 = AppConfig.CONFIG_KEY;
            PushParameters pushParameters = AppConfig.ConfigKey.toPushParameters(pushObject);
            // Only pushes flagged as HC notifications are handed to the HCE manager, with their
            // subtype and non-secure message.
            if (pushParameters.isHcNotification()) {
                INGApplication application = INGApplication.getInstance();
                Intrinsics.checkExpressionValueIsNotNull(application, "INGApplication.getInstance()");
                application.hceManager.handlePushMessage(pushParameters.getNotificationSubType(), pushParameters.getNonSecureMessage());
            }
        }
    }

    @Override
    public final void onPushOpen(Context context, Bundle bundle, ObsalioPushObject pushObject) {
        INGApplication application = INGApplication.getInstance();
        Intrinsics.checkExpressionValueIsNotNull(application, "INGApplication.getInstance()");
        UserSession appSession = application.getAppSession();
        Intrinsics.checkExpressionValueIsNotNull(appSession, "INGApplication.getInstance().appSession");
        // The push object, null included, goes into the session before the base open handling, so
        // the session already holds it while that handling runs.
        appSession.setPushObject(pushObject);
        super.onPushOpen(context, bundle, pushObject);
    }
}
