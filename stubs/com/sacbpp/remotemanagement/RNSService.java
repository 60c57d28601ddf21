/*
 * Stand-in for the contactless-payment SDK (com.sacbpp.remotemanagement), which no registry serves:
 * the push-registration service the card managers read their registration id from.
 * Only the members that the app calls.
 */
package com.sacbpp.remotemanagement;

public interface RNSService {
    void registerApplication();

    String getRegistrationId();
}
