/*
 * Result of executing a transfer to a debit card, which Gson binds from five keys: an approval id,
 * an order number, a Receipt, a flag and a transaction id. approvalId and
 * regularTransactionButtonFlag have getters but no setters, so their values come only from
 * reflective deserialization.
 */
package com.dorvevel.networking.model.response.internal_money_transfer;

import com.google.gson.annotations.SerializedName;
import com.dorvevel.networking.model.common.Receipt;

import java.io.Serializable;

public class ExecuteIntTrxToDebitCardResponse implements Serializable {

    @SerializedName("ApprovalId")
    private long approvalId;
    /**
     * Because this is a primitive long, a missing key reads as 0.
     */
    @SerializedName("OrderNumber")
    private long orderNumber;
    @SerializedName("Receipt")
    private com.dorvevel.networking.model.common.Receipt receipt;
    /**
     * A missing key reads as false.
     */
    @SerializedName("RegularTransactionButtonFlag")
    private boolean regularTransactionButtonFlag;
    /**
     * Because this is a boxed Long, a missing or null key gives null, and unboxing that into a
     * long throws a NullPointerException, whereas orderNumber would just be 0.
     */
    @SerializedName("TransactionId")
    private Long transactionId;

    /**
     * @return The orderNumber
     */
    public long getOrderNumber() {
        return orderNumber;
    }

    /**
     * @param orderNumber The OrderNumber
     */
    public void setOrderNumber(long orderNumber) {
        this.orderNumber = orderNumber;
    }

    /**
     * @return The receipt
     */
    public Receipt getReceipt() {
        return receipt;
    }

    /**
     * @param receipt The Receipt
     */
    public void setReceipt(Receipt receipt) {
        this.receipt = receipt;
    }

    /**
     * @return The transactionId
     */
    public Long getTransactionId() {
        return transactionId;
    }

    /**
     * @param transactionId The TransactionId
     */
    public void setTransactionId(Long transactionId) {
        this.transactionId = transactionId;
    }

    /**
     * @return The approvalId
     */
    public long getApprovalId() {
        return approvalId;
    }

    /**
     * @return The regularTransactionButtonFlag
     */
    public boolean isRegularTransactionButtonFlag() {
        return regularTransactionButtonFlag;
    }

}
