/*
 * Reads the receipt and ApprovalId from an SSI payment execution reply; a missing Receipt key
 * gives null and a missing ApprovalId gives 0.
 */
package com.dorvevel.networking.model.response.payment;

import com.google.gson.annotations.SerializedName;
import com.dorvevel.networking.model.common.Receipt;

public class ExecuteSSIPaymentPaymentResponse {

    @SerializedName("Receipt")
    private Receipt mReceipt;
    @SerializedName("ApprovalId")
    private long approvalId;

    public Receipt getReceipt() {
        return mReceipt;
    }

    public long getApprovalId() {
        return approvalId;
    }
}
