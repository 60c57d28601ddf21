/*
 * Stand-in for the other card scheme's payment SDK (com.vcpcs10.vcbp), which no registry serves:
 * one transaction of a card profile in the device-information answer.
 * Only the members that the app calls.
 */
package com.vcpcs10.vcbp.core.lde.data.mobilecheck;

public class DC_CP_Tx_Log {
    private String amount;
    private String applicationCryptogram;
    private String atc;
    private int cryptogramFormat;
    private String currencyCode;
    private String date;
    private String dcID;
    private boolean hostingMEJailbroken;
    private boolean recentAttack;

    public void setAmount(String value) { amount = value; }
    public void setApplicationCryptogram(String value) { applicationCryptogram = value; }
    public void setATC(String value) { atc = value; }
    public void setCryptogramFormat(int value) { cryptogramFormat = value; }
    public void setCurrencyCode(String value) { currencyCode = value; }
    public void setDate(String value) { date = value; }
    public void setDcID(String value) { dcID = value; }
    public void setHostingMEJailbroken(boolean value) { hostingMEJailbroken = value; }
    public void setRecentAttack(boolean value) { recentAttack = value; }
}
