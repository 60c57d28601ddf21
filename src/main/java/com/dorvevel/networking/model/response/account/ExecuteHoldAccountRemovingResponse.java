package com.dorvevel.networking.model.response.account;

import com.google.gson.annotations.SerializedName;

/**
 * The answer to a hold removal's execute step.
 */
public class ExecuteHoldAccountRemovingResponse {

    @SerializedName("TransactionId")
    private long transactionId;

    public long getTransactionId() {
        return transactionId;
    }
}
