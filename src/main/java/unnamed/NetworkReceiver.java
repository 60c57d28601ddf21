/*
 * Forwards network broadcasts to a callback, but only when the connection check passes. Broadcasts
 * received while offline are dropped.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public final class NetworkReceiver extends BroadcastReceiver
{
    private TaskCallbacks callback;

    public NetworkReceiver(TaskCallbacks callback)
    {
        this.callback = callback;
    }

    @Override public final void onReceive(Context context, Intent intent)
    {
        // Connectivity is re-checked on each broadcast, so onAvailable may fire repeatedly while
        // connected.
        if (AmountFormatter2.isNetworkConnected(context))
        {
            callback.onAvailable();
        }
    }

    public interface TaskCallbacks
    {
        void onAvailable();
    }
}
