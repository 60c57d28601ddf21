/*
 * Reads only the ApprovalId from a bill order cancel reply; an absent key gives 0.
 */
package com.dorvevel.networking.model.response.payment;

import com.google.gson.annotations.SerializedName;

public class ExecuteBillOrderCancelResponse {

    @SerializedName("ApprovalId")
    private long approvalId;

    public long getApprovalId() {
        return approvalId;
    }
}
