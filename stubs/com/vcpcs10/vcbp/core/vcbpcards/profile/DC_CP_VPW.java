/*
 * Stand-in for the other card scheme's payment SDK (com.vcpcs10.vcbp), which no registry serves:
 * a card profile as the card emulation reads it: its contactless payment data and risk data.
 * Only the members that the app calls.
 */
package com.vcpcs10.vcbp.core.vcbpcards.profile;


public class DC_CP_VPW {
    private ContactlessPaymentData contactlessPaymentData;
    private CardRiskManagementData cardRiskManagementData;

    public ContactlessPaymentData getContactlessPaymentData() {
        return contactlessPaymentData;
    }

    public CardRiskManagementData getCardRiskManagementData() {
        return cardRiskManagementData;
    }
}
