/*
 * Runs delayed timeouts on the main-thread Handler for at most two entries, a primary and a
 * secondary, each holding its Listener weakly. start, pause and resume act only on the primary
 * entry and only when the caller's listener owns it, while isActive checks both slots. Scheduling
 * posts a what=0 message that carries the entry. When that message arrives, the callback calls
 * onTimeout, which cancels other pending messages for the entry and empties its slot. start,
 * pause, resume, isActive and onTimeout each hold lock while they work.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;

public final class TimeoutManager {

    private static TimeoutManager instance;
    public final Object lock = new Object();
    private final Handler handler = new Handler(Looper.getMainLooper(), new Handler.Callback() {
        @Override
        public boolean handleMessage(Message message) {
            // Only what 0 is handled. Returning false for any other code lets the Handler fall
            // back to its own handleMessage.
            switch (message.what) {
                case 0:
                    onTimeout((TimeoutEntry) message.obj);
                    return true;
            }
            return false;
        }
    });
    public TimeoutEntry primaryEntry;
    public TimeoutEntry secondaryEntry;

    /**
     * Creates the instance on the first call and returns that same object afterwards.
     */
    public static TimeoutManager getInstance() {
        if (instance == null)
            instance = new TimeoutManager();
        return instance;
    }

    private TimeoutManager() {
    }

    public final void start(Listener listener) {
        synchronized (lock) {
            if (isPrimaryOwner(listener)) {
                scheduleTimeout(primaryEntry);
            }
        }
    }

    public final void pause(Listener listener) {
        synchronized (lock) {
            if (isPrimaryOwner(listener)) {
                if (!primaryEntry.paused) {
                    primaryEntry.paused = true;
                    // Removing the messages whose token is this entry cancels the pending timeout.
                    // resume later schedules the full delay again, not the time that was left.
                    handler.removeCallbacksAndMessages(primaryEntry);
                }
            }
        }
    }

    public final void resume(Listener listener) {
        synchronized (lock) {
            if (isPrimaryOwner(listener)) {
                if (primaryEntry.paused) {
                    primaryEntry.paused = false;
                    scheduleTimeout(primaryEntry);
                }
            }
        }
    }

    public final boolean isActive(Listener listener) {
        synchronized (lock) {
            return this.isPrimaryOwner(listener) || this.isSecondaryOwner(listener);
        }
    }

    private void onTimeout(TimeoutEntry entry) {
        synchronized (lock) {
            // Ignores a message whose entry is no longer in either slot.
            if (primaryEntry == entry || secondaryEntry == entry) {
                clearEntry(entry);
                if (primaryEntry == entry) {
                    primaryEntry = null;
                } else {
                    secondaryEntry = null;
                }
            }
        }
    }

    public final boolean clearEntry(TimeoutEntry entry) {
        // If the listener has already been collected, pending messages stay queued and the method
        // returns false.
        Listener listener = entry.listener.get();
        if (listener != null) {
            handler.removeCallbacksAndMessages(entry);
            return true;
        }
        return false;
    }

    public final boolean isPrimaryOwner(Listener listener) {
        return primaryEntry != null && primaryEntry.isOwnedBy(listener);
    }

    public final boolean isSecondaryOwner(Listener listener) {
        return secondaryEntry != null && secondaryEntry.isOwnedBy(listener);
    }

    private void scheduleTimeout(TimeoutEntry entry) {
        // Example: timeoutMillis 4000 waits 4000 ms, -1 waits 1500 ms, and 0 or any negative value
        // other than -1 and -2 keeps the 2750 ms default.
        int delay = 2750; // default
        // -2: never scheduled
        if (entry.timeoutMillis == -2)
            return;
        else if (entry.timeoutMillis > 0) {
            delay = entry.timeoutMillis;
        } else if (entry.timeoutMillis == -1) {
            // -1: short delay
            delay = 1500;
        }
        // Dropping earlier messages for the same entry first means a repeated start restarts the
        // countdown instead of queuing several timeouts.
        handler.removeCallbacksAndMessages(entry);
        handler.sendMessageDelayed(Message.obtain(handler, 0, entry), delay);
    }

    public interface Listener {
    }

    public static final class TimeoutEntry {
        public WeakReference<Listener> listener;
        int timeoutMillis;
        boolean paused;

        final boolean isOwnedBy(Listener listener) {
            // Compares by identity. A cleared weak reference returns null, so it never matches a
            // non-null listener.
            return listener != null && this.listener.get() == listener;
        }
    }
}
