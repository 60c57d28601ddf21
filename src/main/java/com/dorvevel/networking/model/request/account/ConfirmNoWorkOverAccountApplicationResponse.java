/*
 * Read-only reply holding a transaction id and two dates kept under separate keys, NewValorDate
 * and NewValueDate.
 */
package com.dorvevel.networking.model.request.account;

import com.google.gson.annotations.SerializedName;

import java.util.Date;

public class ConfirmNoWorkOverAccountApplicationResponse {
    /**
     * A primitive int, so an absent TransactionId reads as 0 rather than null.
     */
    @SerializedName("TransactionId")
    private int transactionId;
    @SerializedName("NewValorDate")
    private Date newValorDate;
    @SerializedName("NewValueDate")
    private Date newValueDate;

    public int getTransactionId() {
        return transactionId;
    }

    public Date getNewValorDate() {
        return newValorDate;
    }

    public Date getNewValueDate() {
        return newValueDate;
    }
}
