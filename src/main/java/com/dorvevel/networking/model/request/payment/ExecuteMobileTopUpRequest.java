package com.dorvevel.networking.model.request.payment;

import com.dorvevel.networking.model.request.BaseApprovalExecuteRequest;
import com.google.gson.annotations.SerializedName;

/**
 * A request body the backend exchanges under these keys.
 */
public class ExecuteMobileTopUpRequest extends BaseApprovalExecuteRequest {

    @SerializedName("TransactionId")
    private long transactionId;
    @SerializedName("RecordName")
    private String recordName;

    public long getTransactionId() {
        return transactionId;
    }

    public void setTransactionId(long transactionId) {
        this.transactionId = transactionId;
    }

    public String getRecordName() {
        return recordName;
    }

    public void setRecordName(String recordName) {
        this.recordName = recordName;
    }
}
