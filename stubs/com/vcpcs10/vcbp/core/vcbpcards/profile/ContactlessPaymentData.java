/*
 * Stand-in for the other card scheme's payment SDK (com.vcpcs10.vcbp), which no registry serves:
 * the contactless payment data of a card profile (application ids, file control data, card data,\n * records) and the card transaction qualifiers the emulation sets.
 * Only the members that the app calls.
 */
package com.vcpcs10.vcbp.core.vcbpcards.profile;

import unnamed.McbpBuffer;

public class ContactlessPaymentData {
    private McbpBuffer aid;
    private McbpBuffer alternateAID;
    private McbpBuffer ppseFci;
    private McbpBuffer paymentFCI;
    private McbpBuffer alternatePaymentFCI;
    private McbpBuffer iad;
    private McbpBuffer ctq;
    private McbpBuffer pan;
    private McbpBuffer applicationExpirationDate;
    private McbpBuffer tokenRequesterID;
    private String cardholderNameSurname;
    private Records[] records;

    public McbpBuffer getAID() { return aid; }
    public McbpBuffer getAlternateAID() { return alternateAID; }
    public McbpBuffer getPPSE_FCI() { return ppseFci; }
    public McbpBuffer getPaymentFCI() { return paymentFCI; }
    public McbpBuffer getAlternatePaymentFCI() { return alternatePaymentFCI; }
    public McbpBuffer getIAD() { return iad; }
    public void setCTQ(McbpBuffer ctq) { this.ctq = ctq; }
    public McbpBuffer getPAN() { return pan; }
    public McbpBuffer getApplicationExpirationDate() { return applicationExpirationDate; }
    public McbpBuffer getTokenRequesterID() { return tokenRequesterID; }
    public String getCardholderNameSurname() { return cardholderNameSurname; }
    public Records[] getRecords() { return records; }
}
