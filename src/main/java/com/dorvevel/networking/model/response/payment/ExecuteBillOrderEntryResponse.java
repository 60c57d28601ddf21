/*
 * Reads the ApprovalId of a bill order entry reply, 0 when absent, into a Serializable object.
 */
package com.dorvevel.networking.model.response.payment;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ExecuteBillOrderEntryResponse implements Serializable {

    @SerializedName("ApprovalId")
    private long approvalId;

    public long getApprovalId() {
        return approvalId;
    }
}
