/*
 * Stand-in for the notification settings of the bundled older push SDK (see Analytics2): the flags
 * of the intent that a notification click starts, as the app sets them; by default a new task,
 * since the click arrives in a receiver.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;

public final class NotificationConfig {
    public static int launchIntentFlags = Intent.FLAG_ACTIVITY_NEW_TASK;

    private NotificationConfig() {
    }

    public static int getLaunchIntentFlags(Context context) {
        return launchIntentFlags;
    }
}
