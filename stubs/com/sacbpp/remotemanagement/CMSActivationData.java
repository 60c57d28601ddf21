/*
 * Stand-in for the contactless-payment SDK (com.sacbpp.remotemanagement), which no registry serves:
 * the activation data that the CMS returns (read from JSON by the app's parser).
 * Only the members that the app calls.
 */
package com.sacbpp.remotemanagement;

public class CMSActivationData {
    private String cmsMPAId;
    private String notificationUrl;
    private String mConfKey;
    private String mMacKey;

    public String getCmsMPAId() {
        return cmsMPAId;
    }

    public String getNotificationUrl() {
        return notificationUrl;
    }

    public String getmConfKey() {
        return mConfKey;
    }

    public String getmMacKey() {
        return mMacKey;
    }
}
