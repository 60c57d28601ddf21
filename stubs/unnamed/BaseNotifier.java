/*
 * Stand-in for the older push SDK's push receiver (see RichNotifModel): the SDK hands each received
 * push to the app's subclass as the broadcast's extras.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public abstract class BaseNotifier extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        onNotificationReceived(context, intent.getExtras() != null ? intent.getExtras() : new Bundle());
    }

    protected abstract void onNotificationReceived(Context context, Bundle data);
}
