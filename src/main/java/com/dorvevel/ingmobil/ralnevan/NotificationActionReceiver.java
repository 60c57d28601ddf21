/*
 * Dispatches a click on an SDK notification. It first rebroadcasts the notification extras inside
 * the app package under an SDK event action. It then picks a target from the action type and
 * starts it with the extras copied over, and it records a click event when the notification has an
 * id. Rich notifications open the serialized activity class directly, while the custom-action, URL
 * and show-notification types build an intent that is started only if some activity resolves it.
 */
package com.dorvevel.ingmobil.ralnevan;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import com.ralnevan.sdk.util.Logger;

import java.util.List;

import unnamed.AnalyticsEvent;
import unnamed.Analytics2;
import unnamed.NotificationConfig;

public class NotificationActionReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent notification) {
        if (notification != null) {
            Intent intent = null;
            // The rebroadcast happens first and for every type, including unknown ones, and
            // setPackage limits it to this app's package.
            context.sendBroadcast(new Intent().putExtras(notification
                    .getExtras()).setAction("com.ralnevan.sdk.EVENT_NCK")
                                              .setPackage(context.getPackageName()));

            String notifActionType = notification.getStringExtra("com.ralnevan.sdk.NOTIF_ACTION_TYPE");
            String notifActionData = notification.getStringExtra("com.ralnevan.sdk.NOTIF_ACTION_DATA");
            String notifId = notification.getStringExtra("com.ralnevan.sdk.NOTIF_ID");
            Logger.d("", "Action Type= " + notifActionType);
            if ("com.ralnevan.sdk.RICH_NOTIF".equals(notifActionType)) {
                Integer notifActionFlags = notification.getIntExtra("com.ralnevan.sdk.NOTIF_ACTION_FLAGS", 0);
                // The class arrives as a serializable extra and is used directly to build an
                // explicit intent.
                Class<?> notifActionClass = (Class<?>) notification.getSerializableExtra("com.ralnevan.sdk.NOTIF_ACTION_CLASS");
                Logger.i("Tag", "Class is : " + notifActionClass.getName() + " , flags : " + notifActionFlags);

                // A flags value of 0, which is also the default when the extra is missing, means
                // no activity starts. Otherwise the given flags are combined with NEW_TASK, which
                // is needed to start an activity from a receiver context, and with CLEAR_TOP.
                if (notifActionFlags != 0) {
                    intent = new Intent(context, notifActionClass);
                    intent.putExtras(notification.getExtras());
                    intent.setPackage(context.getPackageName());
                    intent.setFlags(notifActionFlags | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    context.startActivity(intent);
                    Logger.i("TAG", "start Activity");
                }

            } else {
                if ("com.ralnevan.sdk.CUSTOM_ACTION".equals(notifActionType)) {
                    if (notifActionData != null) {
                        // For a custom action the data string becomes the intent action.
                        intent = new Intent(notifActionData);
                    }
                } else if ("com.ralnevan.sdk.OPEN_URL".equals(notifActionType)) {
                    if (notifActionData != null) {
                        intent = new Intent(Intent.ACTION_VIEW, Uri.parse(notifActionData));
                    }
                } else if ("com.ralnevan.sdk.SHOW_NOTIF".equals(notifActionType)) {
                    // Opens the app's own launch activity.
                    intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
                }

                if (intent != null) {
                    boolean isIntentSafe;
                    PackageManager packageManager = context.getPackageManager();
                    // Only activities matching the default category count; an empty list skips the
                    // launch, so an unresolvable action or URL is dropped without notice.
                    List<ResolveInfo> activities = packageManager.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
                    isIntentSafe = activities.size() > 0;

                    if (isIntentSafe) {
                        intent.putExtras(notification.getExtras());
                        intent.addFlags(NotificationConfig.getLaunchIntentFlags(context));
                        context.startActivity(intent);
                    }
                }
            }
            // The click is tracked for every type, whether or not an activity was started.
            if (notifId != null) {
                Analytics2.trackEvent(context, AnalyticsEvent.SN_CLICKED, notifId);
            }
        }
    }
}
