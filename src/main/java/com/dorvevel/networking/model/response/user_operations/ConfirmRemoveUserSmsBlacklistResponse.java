package com.dorvevel.networking.model.response.user_operations;

import com.google.gson.annotations.SerializedName;

/**
 * The answer to confirming a user's removal from the SMS blacklist: the transaction that the
 * removal's execute step sends back (as the corporate confirm answer carries it).
 */
public class ConfirmRemoveUserSmsBlacklistResponse {

    @SerializedName("TransactionId")
    private long transactionId;

    public long getTransactionId() {
        return transactionId;
    }
}
