/*
 * Stand-in for the contactless-payment SDK (com.sacbpp.remotemanagement), which no registry serves:
 * the push-registration id of the payment application.
 * Only the members that the app calls.
 */
package com.sacbpp.remotemanagement;

public class RNS_MPA_ID {
}
