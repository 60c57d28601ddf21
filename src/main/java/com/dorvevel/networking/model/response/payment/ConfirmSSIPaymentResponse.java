/*
 * Adds a fee and a transaction id to the fields of BaseKmhResponse; Gson fills the inherited
 * fields from the same JSON object.
 */
package com.dorvevel.networking.model.response.payment;

import com.google.gson.annotations.SerializedName;
import com.dorvevel.networking.model.common.Fee;
import com.dorvevel.networking.model.response.BaseKmhResponse;

public class ConfirmSSIPaymentResponse extends BaseKmhResponse {

    @SerializedName("Fee")
    private Fee mFee;

    /**
     * An absent key gives 0.
     */
    @SerializedName("TransactionId")
    private int mTransactionId;

    public int getTransactionId() {
        return mTransactionId;
    }

    public Fee getFee() {
        return mFee;
    }
}
