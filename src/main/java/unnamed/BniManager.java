package unnamed;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;
import android.support.v4.app.NotificationCompat;

/**
 * Shows the HC pushes the push receiver hands on as a notification of the app, one per subtype
 * (missing class, written from its caller).
 */
public final class BniManager {
    private final Context context;

    public BniManager(Context context) {
        this.context = context;
    }

    public void showNotification(String subType, String message) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= 26) {
            manager.createNotificationChannel(new NotificationChannel("hc", "HC", NotificationManager.IMPORTANCE_DEFAULT));
        }
        manager.notify(String.valueOf(subType).hashCode(), new NotificationCompat.Builder(context, "hc")
                .setSmallIcon(android.R.drawable.stat_notify_chat)
                .setContentText(message)
                .build());
    }
}
