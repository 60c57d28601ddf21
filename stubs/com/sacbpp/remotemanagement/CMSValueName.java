/*
 * Stand-in for the contactless-payment SDK (com.sacbpp.remotemanagement), which no registry serves:
 * one name/value entry of the issuer configuration in the activation data.
 * Only the members that the app calls.
 */
package com.sacbpp.remotemanagement;

public class CMSValueName {
    public String name;
    public String value;
}
