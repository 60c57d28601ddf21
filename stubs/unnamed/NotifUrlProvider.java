/*
 * Stand-in for the older push SDK's push handling (see RichNotifModel): a received push (extras
 * "id", "title", "text", "content", "rich" (the RichNotifModel as JSON) and, for a page, "url") is
 * kept in NotifDbHelper and shown as a notification whose tap opens it in RichNotifActivity; the
 * page of the last push that has one is what a web message loads.
 */
package unnamed;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.dorvevel.ingmobil.ralnevan.com.ralnevan.rn.RichNotifActivity;
import com.google.gson.Gson;

public final class NotifUrlProvider {
    private static String url;

    private NotifUrlProvider() {
    }

    public static String getUrl(Context context) {
        return url;
    }

    public static void handleNotification(Context context, Bundle data) {
        NotifMessage message = new NotifMessage();
        message.id = data.getString("id");
        message.title = data.getString("title");
        message.text = data.getString("text");
        message.content = data.getString("content");
        message.richModel = new Gson().fromJson(data.getString("rich"), RichNotifModel.class);
        if (data.getString("url") != null) {
            url = data.getString("url");
            message.type = "web";
        }
        if (message.id == null) {
            return;
        }
        new NotifDbHelper(context).save(message);
        Intent open = new Intent(context, RichNotifActivity.class)
                .putExtra("com.ralnevan.sdk.rn.RETRIEVE_LOCATION", "com.ralnevan.sdk.rn.RETREVE_FROM_DB")
                .putExtra("com.ralnevan.sdk.rn.RICH_NOTIFICATION_ID", message.id)
                .putExtra("com.ralnevan.sdk.NOTIF_RICH_MODEL", message.richModel)
                .putExtra("TRIGGERED_FROM_NOTIFICATION", true)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        manager.createNotificationChannel(new NotificationChannel("ralnevan", "Ralnevan", NotificationManager.IMPORTANCE_DEFAULT));
        manager.notify(message.id.hashCode(), new Notification.Builder(context, "ralnevan")
                .setSmallIcon(android.R.drawable.stat_notify_chat)
                .setContentTitle(message.title)
                .setContentText(message.text)
                .setAutoCancel(true)
                .setContentIntent(PendingIntent.getActivity(context, message.id.hashCode(), open,
                        PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE))
                .build());
    }
}
