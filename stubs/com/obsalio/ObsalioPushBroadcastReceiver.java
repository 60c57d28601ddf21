/*
 * Stand-in for the base push receiver of the bundled push SDK (com.obsalio; see ObsalioError). The
 * SDK tells the app of a new push token ("com.obsalio.push.intent.REGISTER", token under
 * "key.token") and of a received push ("com.obsalio.push.intent.RECEIVE", the push's data as
 * extras, its "_nm" JSON being the push object, which goes into the inbox unread); the app's
 * receiver overrides the hooks. A tapped notification ("com.obsalio.push.intent.OPEN") is reported
 * to onPushOpen, then its link is opened in the app (or the app's start screen when it has none).
 */
package com.obsalio;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.google.gson.Gson;

public class ObsalioPushBroadcastReceiver extends BroadcastReceiver {
    public static final String ACTION_REGISTER = "com.obsalio.push.intent.REGISTER";
    public static final String ACTION_RECEIVE = "com.obsalio.push.intent.RECEIVE";
    public static final String ACTION_OPEN = "com.obsalio.push.intent.OPEN";
    private static String lastToken;

    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle extras = intent.getExtras() != null ? intent.getExtras() : new Bundle();
        if (ACTION_REGISTER.equals(intent.getAction())) {
            String token = extras.getString("key.token");
            String previous = lastToken;
            lastToken = token;
            onPushRegister(context, previous, token);
        } else if (ACTION_RECEIVE.equals(intent.getAction())) {
            String raw = extras.getString("_nm");
            ObsalioPushObject push = raw == null ? null : new Gson().fromJson(raw, ObsalioPushObject.class);
            if (push != null) {
                push.setInboxStatus(2);
                ObsalioInbox.getInstance(context).pushObjects.add(push);
            }
            onPushReceive(context, extras, push);
        } else if (ACTION_OPEN.equals(intent.getAction())) {
            String raw = extras.getString("_nm");
            ObsalioPushObject push = raw == null ? null : new Gson().fromJson(raw, ObsalioPushObject.class);
            onPushOpen(context, extras, push);
            Intent open = push != null && push.getDeepLink() != null
                    ? new Intent(Intent.ACTION_VIEW, Uri.parse(push.getDeepLink())).setPackage(context.getPackageName())
                    : context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
            if (open != null) {
                context.startActivity(open.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            }
        }
    }

    public void onPushRegister(Context context, String previousToken, String pushToken) {
    }

    public void onPushReceive(Context context, Bundle bundle, ObsalioPushObject pushObject) {
    }

    public void onPushOpen(Context context, Bundle bundle, ObsalioPushObject pushObject) {
    }
}
