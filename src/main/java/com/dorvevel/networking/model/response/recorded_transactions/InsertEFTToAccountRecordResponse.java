package com.dorvevel.networking.model.response.recorded_transactions;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

/**
 * A model the backend exchanges under these keys.
 */
public class InsertEFTToAccountRecordResponse implements Serializable {

    @SerializedName("TransactionId")
    private long transactionId;

    public long getTransactionId() {
        return transactionId;
    }

    public void setTransactionId(long transactionId) {
        this.transactionId = transactionId;
    }
}
