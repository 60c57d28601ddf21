/*
 * Stand-in for the other card scheme's payment SDK (com.vcpcs10.vcbp), which no registry serves:
 * the log of one card profile in the device-information answer.
 * Only the members that the app calls.
 */
package com.vcpcs10.vcbp.core.lde.data.mobilecheck;

public class DC_CP_Logs {
    private String dcId;
    private int numberOfKeysLoaded;
    private DC_CP_Tx_Log[] transactionData;

    public void setDC_ID(String dcId) { this.dcId = dcId; }
    public void setNumberOfKeysLoaded(int count) { this.numberOfKeysLoaded = count; }
    public void setTransactionData(DC_CP_Tx_Log[] logs) { this.transactionData = logs; }
}
