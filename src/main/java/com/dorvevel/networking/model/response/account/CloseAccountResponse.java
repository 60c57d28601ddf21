/*
 * Carries only the transaction id, read from TransactionId as an int, which is 0 when the key is
 * absent.
 */
package com.dorvevel.networking.model.response.account;

import com.google.gson.annotations.SerializedName;

public class CloseAccountResponse {

    @SerializedName("TransactionId")
    private int mTransactionId;

    public int getTransactionId() {
        return mTransactionId;
    }
}
