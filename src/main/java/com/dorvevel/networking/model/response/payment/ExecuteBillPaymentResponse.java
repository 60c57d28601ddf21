/*
 * Holds a bill payment execution reply decoded by Gson. It is Serializable, but Java serialization
 * of an instance also needs Receipt to be Serializable.
 */
package com.dorvevel.networking.model.response.payment;

import com.google.gson.annotations.SerializedName;
import com.dorvevel.networking.model.common.Receipt;

import java.io.Serializable;

public class ExecuteBillPaymentResponse implements Serializable {

    @SerializedName("Receipt")
    private Receipt receipt;
    @SerializedName("TransactionId")
    private Long transactionId;
    /**
     * Boxed Boolean: getIsOrderedBill returns null when the key is absent, so unboxing that result
     * directly throws NullPointerException.
     */
    @SerializedName("IsOrderedBill")
    private Boolean IsOrderedBill;
    @SerializedName("HasReminder")
    private boolean HasReminder;
    @SerializedName("ApprovalId")
    private long mApprovalId;

    public Receipt getReceipt() {
        return receipt;
    }

    public void setReceipt(Receipt receipt) {
        this.receipt = receipt;
    }

    public Long getTransactionId() {
        return transactionId;
    }

    public void setTransactionId(Long transactionId) {
        this.transactionId = transactionId;
    }

    public Boolean getIsOrderedBill() {
        return IsOrderedBill;
    }

    /**
     * Autoboxes the primitive field, so this never returns null; an absent key reads as false.
     */
    public Boolean getHasReminder() {
        return HasReminder;
    }

    public long getApprovalId() {
        return mApprovalId;
    }
}
