/*
 * Stand-in for the push inbox of the bundled push SDK (com.obsalio; see ObsalioError): the pushes
 * the app keeps, whose inbox status the app updates (read, deleted ...). The SDK's server is not
 * rebuilt: each received push is kept here (unread, status 2), and an update is applied here and
 * reported without error.
 */
package com.obsalio;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

public class ObsalioInbox {
    private static final Map<Context, ObsalioInbox> INBOXES = new WeakHashMap<>();

    /** The one inbox of the running app; the push receiver adds each received push to it, unread. */
    public static synchronized ObsalioInbox getInstance(Context context) {
        Context app = context.getApplicationContext();
        ObsalioInbox inbox = INBOXES.get(app);
        if (inbox == null) {
            inbox = new ObsalioInbox();
            INBOXES.put(app, inbox);
        }
        return inbox;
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
