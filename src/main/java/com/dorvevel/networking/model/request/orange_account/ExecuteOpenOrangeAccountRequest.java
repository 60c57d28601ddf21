package com.dorvevel.networking.model.request.orange_account;

import com.dorvevel.networking.model.common.Currency;
import com.dorvevel.networking.model.request.CompositionRequest;
import com.google.gson.annotations.SerializedName;

/**
 * A request body the backend exchanges under these keys.
 */
public class ExecuteOpenOrangeAccountRequest extends CompositionRequest {

    @SerializedName("TransactionId")
    private int transactionId;

    @SerializedName("Currency")
    private Currency currency;

    public int getTransactionId() {
        return transactionId;
    }

    public void setTransactionId(int transactionId) {
        this.transactionId = transactionId;
    }

    public Currency getCurrency() {
        return currency;
    }

    public void setCurrency(Currency currency) {
        this.currency = currency;
    }
}
