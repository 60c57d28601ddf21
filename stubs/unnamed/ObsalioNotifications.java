/*
 * Stand-in for the push SDK's notification facade that the app's session calls (com.obsalio; the
 * first commit names it in package unnamed): on logout the SDK forgets the user, and the inbox
 * status update is applied by the SDK's server, which is not rebuilt; the update is reported
 * without error.
 */
package unnamed;

import android.content.Context;

import com.obsalio.ObsalioInbox;

public final class ObsalioNotifications {
    public static final Companion Companion = new Companion();

    private ObsalioNotifications() {
    }

    public static final class Companion {
        /** Whether the app has logged the user out of the push SDK. */
        public boolean loggedOut;

        private Companion() {
        }

        public void logout(Context context) {
            loggedOut = true;
        }

        public void updateInboxStatus(ObsalioInbox.ObsalioInboxStatusCallback callback) {
            callback.onSetStatusInbox(null);
        }
    }
}
