/*
 * Read-only holder for the reply's long ApprovalId, which reads 0 when the key is absent.
 */
package com.dorvevel.networking.model.response.account;

import com.google.gson.annotations.SerializedName;

public class ExecuteCloseAccountResponse {
    @SerializedName("ApprovalId")
    private long approvalId;

    public long getApprovalId() {
        return approvalId;
    }
}
