/*
 * Maps the "ApprovalId" key of a reply onto a long that can only be read.
 */
package com.dorvevel.networking.model.response.regular_transfer;

import com.google.gson.annotations.SerializedName;

public class ExecuteRegularTransferCancelResponse {

    /**
     * As a primitive, this stays 0 when the key is absent.
     */
    @SerializedName("ApprovalId")
    private long mApprovalId;

    public long getApprovalId() {
        return mApprovalId;
    }
}
