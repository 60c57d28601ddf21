/*
 * Receives a periodic alarm broadcast and asks BehaviorManager to apply behavior changes. The
 * static helpers schedule that alarm as a repeating RTC alarm aimed at this app's package. Each
 * helper returns the PendingIntent request code so that the same alarm can be addressed later.
 * rescheduleAlarm reuses the code stored in StateManager when there is one.
 */
package com.obsalio;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import java.util.Random;

public class ObsalioBehaviorBroadcastReceiver extends BroadcastReceiver {

    BehaviorManager behaviorManager;

    public static final String ACTION_PERIODIC_ALARM = "com.obsalio.receiver.intent.ALARM";

    @Override
    public void onReceive(final Context context, final Intent intent) {
        ObsalioDaggerComponent obsalioComponent = Obsalio.getObsalioComponent();
        if (obsalioComponent == null) {
            Obsalio.logger().d("Obsalio component is null.\n Call Obsalio.init() at your application class!");
            return;
        }

        // behaviorManager is set only here, so this call must come before the action check.
        obsalioComponent.inject(this);

        if (intent.getAction().equals(ACTION_PERIODIC_ALARM)) {
            behaviorManager.applyBehaviorChanges();
        }
    }

    static int newAlarm(Context context) {
        Intent intentAlarm = new Intent(ACTION_PERIODIC_ALARM);
        intentAlarm.setPackage(context.getPackageName());
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);

        Random rand = new Random();
        // The random code covers the full int range, negatives included. It identifies this
        // PendingIntent, so the returned value is needed to replace the alarm later.
        int requestCode = rand.nextInt();
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, requestCode, intentAlarm, PendingIntent.FLAG_UPDATE_CURRENT);
        // first run 15 minutes from now, then every cache expiration interval
        alarmManager.setRepeating(AlarmManager.RTC, System.currentTimeMillis() + 900000L,
                Obsalio.getObsalioComponent().stateManager().getAppConfig().getCacheExpirationInterval() * 1000, pendingIntent);

        return requestCode;
    }

    static int rescheduleAlarm(Context context, AppConfig appConfig) {
        String alarmRequestCode = Obsalio.getObsalioComponent().stateManager().getAlarmRequestCode();
        int requestCode;
        // With a stored code, the matching PendingIntent is updated, and setRepeating replaces the
        // alarm already set for it. With none, a fresh random code starts a separate alarm. A
        // stored value that is not an integer makes Integer.valueOf throw NumberFormatException.
        if (TextUtils.isEmpty(alarmRequestCode)) {
            Random rand = new Random();
            requestCode = rand.nextInt();
        } else {
            requestCode = Integer.valueOf(alarmRequestCode);
        }

        Intent intentAlarm = new Intent(ACTION_PERIODIC_ALARM);
        intentAlarm.setPackage(context.getPackageName());
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, requestCode, intentAlarm, PendingIntent.FLAG_UPDATE_CURRENT);
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // Same timing as newAlarm, but the interval comes from the appConfig argument, multiplied
        // by 1000: e.g. 3600 gives 3,600,000 ms, one hour. RTC alarms do not wake a sleeping
        // device.
        alarmManager.setRepeating(AlarmManager.RTC, System.currentTimeMillis() + 900000L,
                appConfig.getCacheExpirationInterval() * 1000, pendingIntent);

        return requestCode;
    }

}
