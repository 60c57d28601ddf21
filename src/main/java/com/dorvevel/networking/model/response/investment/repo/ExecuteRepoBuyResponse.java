/*
 * Holds the reply to executing a repo buy: a receipt, a reference number string and an approval
 * id, each filled by Gson from the key named in its annotation.
 */
package com.dorvevel.networking.model.response.investment.repo;

import com.google.gson.annotations.SerializedName;
import com.dorvevel.networking.model.common.Receipt;

public class ExecuteRepoBuyResponse
{
    @SerializedName("Receipt")
    private Receipt receipt;
    @SerializedName("ReferenceNo")
    private String referenceNo;
    /**
     * Declared long, so an ApprovalId above the int range still parses; when absent it reads as 0.
     */
    @SerializedName("ApprovalId")
    private long approvalId;

    public Receipt getReceipt() {
        return receipt;
    }

    public void setReceipt(Receipt receipt) {
        this.receipt = receipt;
    }

    public String getReferenceNo() {
        return referenceNo;
    }

    public void setReferenceNo(String referenceNo) {
        this.referenceNo = referenceNo;
    }

    public long getApprovalId() {
        return approvalId;
    }

    public void setApprovalId(long approvalId) {
        this.approvalId = approvalId;
    }
}
