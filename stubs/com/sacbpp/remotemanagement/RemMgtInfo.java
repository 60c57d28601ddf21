/*
 * Stand-in for the contactless-payment SDK (com.sacbpp.remotemanagement), which no registry serves:
 * the remote-management info of a card (read from JSON by the app's parser).
 * Only the members that the app calls.
 */
package com.sacbpp.remotemanagement;

public class RemMgtInfo {
}
