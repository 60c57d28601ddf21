/*
 * Holds the server's reply to a bill payment confirmation, filled by Gson, which matches each JSON
 * key named in @SerializedName to its field.
 */
package com.dorvevel.networking.model.response.payment;

import com.google.gson.annotations.SerializedName;
import com.dorvevel.networking.model.common.Fee;

public class ConfirmBillPaymentResponse {

    /**
     * A missing OverdraftFlag key leaves this false, so isOverdraftFlag then reports no overdraft.
     */
    @SerializedName("OverdraftFlag")
    private boolean overdraftFlag;
    @SerializedName("OverdraftMessage")
    private String overdraftMessage;
    @SerializedName("Fee")
    private Fee Fee;
    /**
     * Boxed Long, so an absent or null TransactionId yields null and callers must check before
     * unboxing.
     */
    @SerializedName("TransactionId")
    private Long transactionId;

    public boolean isOverdraftFlag() {
        return overdraftFlag;
    }

    public void setOverdraftFlag(boolean overdraftFlag) {
        this.overdraftFlag = overdraftFlag;
    }

    public String getOverdraftMessage() {
        return overdraftMessage;
    }

    public void setOverdraftMessage(String overdraftMessage) {
        this.overdraftMessage = overdraftMessage;
    }

    public Fee getFee() {
        return Fee;
    }

    public void setFee(Fee fee) {
        // The bare name Fee here resolves to the field, not to the type of the same name.
        Fee = fee;
    }

    public Long getTransactionId() {
        return transactionId;
    }

    public void setTransactionId(Long transactionId) {
        this.transactionId = transactionId;
    }
}
