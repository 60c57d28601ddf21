/*
 * Stand-in for the other card scheme's payment SDK (com.vcpcs10.vcbp), which no registry serves:
 * the risk-management data of a card profile.
 * Only the members that the app calls.
 */
package com.vcpcs10.vcbp.core.vcbpcards.profile;

import unnamed.McbpBuffer;

public class CardRiskManagementData {
    private McbpBuffer issuerCountryCode;

    public McbpBuffer getIssuerCountryCode() {
        return issuerCountryCode;
    }
}
