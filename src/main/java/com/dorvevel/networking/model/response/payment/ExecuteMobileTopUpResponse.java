package com.dorvevel.networking.model.response.payment;

import com.google.gson.annotations.SerializedName;
import com.dorvevel.networking.model.common.Receipt;
import java.io.Serializable;

/**
 * A model the backend exchanges under these keys.
 */
public class ExecuteMobileTopUpResponse implements Serializable {

    @SerializedName("Receipt")
    private Receipt receipt;
    @SerializedName("TransactionId")
    private Long transactionId;
    @SerializedName("ApprovalId")
    private long approvalId;

    public Receipt getReceipt() {
        return receipt;
    }

    public Long getTransactionId() {
        return transactionId;
    }

    public long getApprovalId() {
        return approvalId;
    }
}
