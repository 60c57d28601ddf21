/*
 * Stand-in for the push inbox of the bundled push SDK (com.obsalio; see ObsalioError): the pushes
 * the app keeps, whose inbox status the app updates (read, deleted ...). The SDK's server is not
 * rebuilt: each received push is kept here (unread, status 2), and an update is applied here and
 * reported without error.
 */
package com.obsalio;

import java.util.ArrayList;
import java.util.List;

public class ObsalioInbox {
    private static final ObsalioInbox INSTANCE = new ObsalioInbox();

    /** The one inbox of the app; the push receiver adds each received push to it, unread. */
    public static ObsalioInbox getInstance() {
        return INSTANCE;
    }

    public interface ObsalioInboxStatusCallback {
        void onSetStatusInbox(ObsalioError error);
    }

    public final List<ObsalioPushObject> pushObjects = new ArrayList<>();

    public void updateStatus(List<ObsalioPushObject> pushes, int status, ObsalioInboxStatusCallback callback) {
        for (ObsalioPushObject push : pushes) {
            push.setInboxStatus(status);
        }
        if (callback != null) {
            callback.onSetStatusInbox(null);
        }
    }
}
