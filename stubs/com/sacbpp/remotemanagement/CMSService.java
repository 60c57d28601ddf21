/*
 * Stand-in for the contactless-payment SDK (com.sacbpp.remotemanagement), which no registry serves:
 * the remote-management service that the app's CMS client implements. Its checkCMS,
 * registerUIListener and sendInformation join it once their types (CheckResult, UIListener) are
 * in the build; openRemoteSession takes the push message's bytes (a McbpBuffer).
 * Only the members that the app calls.
 */
package com.sacbpp.remotemanagement;

import unnamed.McbpBuffer;
import unnamed.SessionCallback;

public interface CMSService {
    CMSRegisterResult registerToCMS(String userId, String activationPIN, String rnsId, String sdkVersion);

    CMSSecureRegisterResult registerToCMSSecure(String userId, String activationPIN, String rnsId, String sdkVersion,
            String randomKey, String mobileId, String cmsPublicKey, String username, String CMS_PublicKey);

    void goOnlineForSync(String cmsMPAIdentifier);

    void openRemoteSession(McbpBuffer requestData, SessionCallback callback);
}
