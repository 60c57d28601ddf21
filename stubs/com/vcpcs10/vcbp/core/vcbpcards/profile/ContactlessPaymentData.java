/*
 * Stand-in for the other card scheme's payment SDK (com.vcpcs10.vcbp), which no registry serves:
 * the contactless payment data of a card profile (application ids, file control data, card data,\n * records) and the card transaction qualifiers the emulation sets.
 * Only the members that the app calls.
 */
package com.vcpcs10.vcbp.core.vcbpcards.profile;

import unnamed.Buffer2;

public class ContactlessPaymentData {
    private Buffer2 aid;
    private Buffer2 alternateAID;
    private Buffer2 ppseFci;
    private Buffer2 paymentFCI;
    private Buffer2 alternatePaymentFCI;
    private Buffer2 iad;
    private Buffer2 ctq;
    private Buffer2 pan;
    private Buffer2 applicationExpirationDate;
    private Buffer2 tokenRequesterID;
    private String cardholderNameSurname;
    private Records[] records;

    public Buffer2 getAID() { return aid; }
    public Buffer2 getAlternateAID() { return alternateAID; }
    public Buffer2 getPPSE_FCI() { return ppseFci; }
    public Buffer2 getPaymentFCI() { return paymentFCI; }
    public Buffer2 getAlternatePaymentFCI() { return alternatePaymentFCI; }
    public Buffer2 getIAD() { return iad; }
    public void setCTQ(Buffer2 ctq) { this.ctq = ctq; }
    public Buffer2 getPAN() { return pan; }
    public Buffer2 getApplicationExpirationDate() { return applicationExpirationDate; }
    public Buffer2 getTokenRequesterID() { return tokenRequesterID; }
    public String getCardholderNameSurname() { return cardholderNameSurname; }
    public Records[] getRecords() { return records; }
}
