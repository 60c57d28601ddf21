package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public final class NetworkReceiver extends BroadcastReceiver
{
    private Callback2 callback;

    public NetworkReceiver(Callback2 callback)
    {
        this.callback = callback;
    }

    @Override public final void onReceive(Context context, Intent intent)
    {
        // Broadcasts received while disconnected are dropped. onAvailable can fire once per
        // broadcast, so it may be called repeatedly.
        if (AmountFormatter2.isNetworkConnected(context))
        {
            callback.onAvailable();
        }
    }

    public interface Callback2
    {
        void onAvailable();
    }
}
