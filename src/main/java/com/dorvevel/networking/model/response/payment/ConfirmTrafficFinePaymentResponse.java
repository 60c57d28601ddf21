/*
 * Holds a traffic fine payment confirmation reply, decoded by Gson key by key: an overdraft flag
 * and message, three Amount values, a record name and a transaction id. The setters let other code
 * build or change the object, though Gson itself needs none.
 */
package com.dorvevel.networking.model.response.payment;

import com.google.gson.annotations.SerializedName;
import com.dorvevel.networking.model.common.Amount;

public class ConfirmTrafficFinePaymentResponse {

    /**
     * False when the key is absent, so a missing flag reads as no overdraft.
     */
    @SerializedName("OverdraftFlag")
    private boolean overdraftFlag;
    @SerializedName("OverdraftMessage")
    private String overdraftMessage;
    /**
     * Discount, penalty and total each stay null when their key is absent, so callers must
     * null-check them. Nothing here derives the total from the other two; it is taken as the
     * server sends it.
     */
    @SerializedName("DiscountAmount")
    private Amount discountAmount;
    @SerializedName("PenaltyAmount")
    private Amount penaltyAmount;
    @SerializedName("RecordName")
    private String recordName;
    @SerializedName("TotalAmount")
    private Amount totalAmount;
    /**
     * Unlike the bill confirmation's Long, this id is a primitive int: an absent key gives 0, and
     * a number outside the int range makes Gson fail the whole parse.
     */
    @SerializedName("TransactionId")
    private int transactionId;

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

    public Amount getDiscountAmount() {
        return discountAmount;
    }

    public void setDiscountAmount(Amount discountAmount) {
        this.discountAmount = discountAmount;
    }

    public Amount getPenaltyAmount() {
        return penaltyAmount;
    }

    public void setPenaltyAmount(Amount penaltyAmount) {
        this.penaltyAmount = penaltyAmount;
    }

    public String getRecordName() {
        return recordName;
    }

    public void setRecordName(String recordName) {
        this.recordName = recordName;
    }

    public Amount getTotalAmount() {
        return totalAmount;
    }

    public void setTotalAmount(Amount totalAmount) {
        this.totalAmount = totalAmount;
    }

    public int getTransactionId() {
        return transactionId;
    }

    public void setTransactionId(int transactionId) {
        this.transactionId = transactionId;
    }
}
