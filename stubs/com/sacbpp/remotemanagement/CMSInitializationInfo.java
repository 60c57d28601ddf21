/*
 * Stand-in for the contactless-payment SDK (com.sacbpp.remotemanagement), which no registry serves:
 * the reply of a device-information call.
 * Only the members that the app calls.
 */
package com.sacbpp.remotemanagement;

public class CMSInitializationInfo {
}
