/*
 * Carries an SSI payment order confirmation reply; Gson writes the private fields directly, so the
 * class needs no setters and other code can only read it.
 */
package com.dorvevel.networking.model.response.payment;

import com.google.gson.annotations.SerializedName;
import com.dorvevel.networking.model.common.Identification;

public class ConfirmSSIPaymentOrderResponse {

    @SerializedName("Identification")
    private Identification mIdentification;

    /**
     * A primitive int, so an absent key reads back as 0, never null.
     */
    @SerializedName("TransactionId")
    private int mTransactionId;

    @SerializedName("TransactionStatement")
    private String mTransactionStatement;

    public int getTransactionId() {
        return mTransactionId;
    }

    public Identification getIdentification() {
        return mIdentification;
    }

    public String getTransactionStatement() {
        return mTransactionStatement;
    }
}
