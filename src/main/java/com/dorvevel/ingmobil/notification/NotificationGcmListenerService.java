/*
 * Intercepts each incoming Firebase message. When the message data carries a payload under the
 * "_nm" key, it parses that JSON with the application's Gson and normalises the push parameters.
 * It then raises the stored launcher badge count unless the push is silent or a soft OTP, and
 * rewrites the payload's sound setting when the user has turned notification sound off. The
 * message, edited or not, is then handed to the base service.
 */
package com.dorvevel.ingmobil.notification;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;

import com.google.firebase.messaging.RemoteMessage;
import com.dorvevel.ingmobil.ing.INGApplication;
import com.obsalio.ObsalioFirebaseService;

import java.util.Map;

import me.leolin.shortcutbadger.ShortcutBadger;

import unnamed.AppConfig;
import unnamed.ErrorLogger;
import unnamed.ObsalioRawPushData;
import unnamed.PreferenceStore;
import unnamed.PreferencesStore;
import unnamed.PushParameters;
import unnamed.StringUtils;

/**
 * Firebase message service that adjusts Obsalio pushes, both the badge count and the sound, before
 * passing the message on to the base service.
 */
public final class NotificationGcmListenerService extends ObsalioFirebaseService {

    @Override
    public final void onMessageReceived(RemoteMessage remoteMessage) {
        Intrinsics.checkParameterIsNotNull(remoteMessage, "remoteMessage");

        INGApplication application = INGApplication.getInstance();
        Intrinsics.checkExpressionValueIsNotNull(application, "INGApplication.getInstance()");
        PreferencesStore storageController = application.getStorage();
        Intrinsics.checkExpressionValueIsNotNull(storageController, "INGApplication.getInstance().storage");
        // The user's sound preference is read up front; it decides below whether the payload in
        // the message data is rewritten.
        boolean isNotificationSoundEnabled = storageController.isNotificationSoundEnabled();

        Map<String, String> remoteData = remoteMessage.getData();
        String rawContent;
        // Messages without "_nm" leave rawContent null, which skips all local handling; they only
        // reach the base service.
        if (remoteData == null || !remoteData.containsKey("_nm")) {
            rawContent = null;
        } else {
            Map<String, String> rawData = remoteMessage.getData();
            rawContent = rawData != null ? rawData.get("_nm") : null;
        }

        "Raw push content: ".concat(String.valueOf(rawContent));
        ErrorLogger.logInfo();
        if (rawContent != null) {
            INGApplication application2 = INGApplication.getInstance();
            Intrinsics.checkExpressionValueIsNotNull(application2, "INGApplication.getInstance()");
            ObsalioRawPushData data = application2.gson.fromJson(rawContent, ObsalioRawPushData.class);
            AppConfig.ConfigKey key = AppConfig.CONFIG_KEY;

            // The parsed params are converted and written back, so the silent and soft OTP checks
            // below read the converted PushParameters.
            PushParameters pushParameters = AppConfig.ConfigKey.toPushParameters(data.params);

            Intrinsics.checkParameterIsNotNull(pushParameters, "<set-?>");
            data.params = pushParameters;
            AppConfig.ConfigKey key2 = AppConfig.CONFIG_KEY;

            Context context = this;
            Intrinsics.checkExpressionValueIsNotNull(data, "data");
            Intrinsics.checkParameterIsNotNull(context, "context");
            Intrinsics.checkParameterIsNotNull(data, "data");

            // Silent and soft OTP pushes do not raise the badge count
            boolean skipBadge = data.params.hasSilentFlag() || data.params.isSoftOtpAction();

            if (!skipBadge) {
                PreferenceStore prefStore = PreferenceStore.getInstance();
                // The stored count plus one is shown on the launcher icon and then saved; for
                // example, a stored 3 becomes 4 in both places.
                int badgeCount = prefStore.getBadgeCount() + 1;
                ShortcutBadger.applyCount((Context) INGApplication.getInstance(), badgeCount);
                PreferenceStore.getInstance().setBadgeCount(badgeCount);
            }

            if (!isNotificationSoundEnabled) {
                Map<String, String> remoteUpdatedData = remoteMessage.getData();
                if (remoteUpdatedData != null) {
                    // Rewriting "_nm" in the message's own data map, with "sound" replaced by "_",
                    // changes what the base service parses, since it receives this same message
                    // afterwards.
                    remoteUpdatedData.put("_nm", StringUtils.replace(rawContent, "sound", "_"));
                }
            }
        }
        // This always runs, for Obsalio and non-Obsalio messages alike, and only after the local
        // changes above.
        super.onMessageReceived(remoteMessage);
    }
}
