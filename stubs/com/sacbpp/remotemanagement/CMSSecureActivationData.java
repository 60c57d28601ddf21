/*
 * Stand-in for the contactless-payment SDK (com.sacbpp.remotemanagement), which no registry serves:
 * the activation data of a secure registration (read from JSON by the app's parser).
 * Only the members that the app calls.
 */
package com.sacbpp.remotemanagement;

public class CMSSecureActivationData extends CMSActivationData {
}
