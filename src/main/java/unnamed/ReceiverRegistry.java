/*
 * Maps each broadcast action to one BroadcastReceiver in a static HashMap and mirrors that map
 * into LocalBroadcastManager registrations. register, unregister and sendBroadcast all go through
 * the map, so a broadcast goes out only for an action with a receiver recorded in it.
 */
package unnamed;

import android.support.v4.content.LocalBroadcastManager;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import java.util.HashMap;

public final class ReceiverRegistry {
    private static HashMap<String, BroadcastReceiver> receivers = new HashMap<>();

    public static void register(Context context, String action, BroadcastReceiver receiver) {
        // A second register for the same action is ignored: the new receiver is neither stored nor
        // registered, and the first one stays in place.
        if(!receivers.containsKey(action))
        {
            receivers.put(action, receiver);
            LocalBroadcastManager.getInstance (context).registerReceiver(
                    receiver, new IntentFilter(action));
        }
    }

    public static void unregister(Context context, String action) {
        if (receivers.containsKey(action)) {
            // A failed unregister is logged and the entry is still removed, so the action can be
            // registered again afterwards.
            try {
                LocalBroadcastManager.getInstance (context).unregisterReceiver(
                        receivers.get(action));
            } catch (Exception exception) {
                ErrorLogger.logError();
            }
            receivers.remove(action);
        }
    }

    public static void sendBroadcast(Context context, String action) {
        // An action with no recorded receiver is dropped without sending anything.
        if (receivers.containsKey(action)) {
            Intent intent = new Intent(action);
            LocalBroadcastManager.getInstance (context).sendBroadcast(intent);
        }
    }
}
