/*
 * Stand-in for the contactless-payment SDK (com.sacbpp.remotemanagement), which no registry serves:
 * the listener that the remote-management client tells of card events.
 * Only the members that the app calls.
 */
package com.sacbpp.remotemanagement;

public interface SACBPPNotificationManager {
    void publish(String s, String s2);

    void publishDetail(String s, int i);
}
