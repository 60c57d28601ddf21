/*
 * Stand-in for the contactless-payment SDK (com.sacbpp.remotemanagement), which no registry serves:
 * the settings the remote-management client reads (issuer id, CMS address).
 * Only the members that the app calls.
 */
package com.sacbpp.remotemanagement;

public interface CMSConfiguration {
    String issuerIdentifier();

    String urlInit();
}
