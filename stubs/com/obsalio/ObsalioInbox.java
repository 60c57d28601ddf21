/*
 * Stand-in for the push inbox of the bundled push SDK (com.obsalio; see ObsalioError): the pushes
 * the app keeps, whose inbox status the app updates (read, deleted ...). The SDK's server is not
 * rebuilt: an update is applied here and reported without error.
 */
package com.obsalio;

import java.util.ArrayList;
import java.util.List;

public class ObsalioInbox {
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
