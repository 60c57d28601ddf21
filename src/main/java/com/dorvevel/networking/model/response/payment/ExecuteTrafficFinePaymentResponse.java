package com.dorvevel.networking.model.response.payment;

import com.dorvevel.networking.model.response.ExecuteResponse;
import com.google.gson.annotations.SerializedName;

/**
 * Adds the approval id to ExecuteResponse's fields and JSON keys.
 */
public class ExecuteTrafficFinePaymentResponse extends ExecuteResponse {
    // Set when the payment waits for another user's approval (the result page shows it).
    @SerializedName("ApprovalId")
    private long approvalId;

    public long getApprovalId() {
        return approvalId;
    }
}
