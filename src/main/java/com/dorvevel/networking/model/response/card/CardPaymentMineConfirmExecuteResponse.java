/*
 * Holds the reply to a card payment that is confirmed and executed: overdraft flag and message,
 * receipt, transaction id, amounts, automatic payment flag and approval id. It extends
 * CompositionResponse and is Serializable, so instances can be passed through Java serialization.
 * Primitive and boxed fields differ in how a missing key shows up.
 */
package com.dorvevel.networking.model.response.card;

import com.google.gson.annotations.SerializedName;
import com.dorvevel.networking.model.common.Amount;
import com.dorvevel.networking.model.common.Receipt;
import com.dorvevel.networking.model.response.CompositionResponse;

import java.io.Serializable;

public class CardPaymentMineConfirmExecuteResponse extends CompositionResponse implements Serializable {
    /**
     * Primitive boolean, so a missing OverdraftFlag reads as false.
     */
    @SerializedName("OverdraftFlag")
    private boolean overdraftFlag;
    @SerializedName("OverdraftMessage")
    private String overdraftMessage;
    @SerializedName("Receipt")
    private Receipt receipt;
    @SerializedName("TransactionId")
    private String transactionId;
    @SerializedName("TotalAmount")
    private Amount totalAmount;
    @SerializedName("MinimumPaymentAmount")
    private Amount minimumPaymentAmount;
    /**
     * The JSON key is HasAutomaticPaymentOrder although the field name differs; it is a boxed
     * Boolean, so a missing key gives null.
     */
    @SerializedName("HasAutomaticPaymentOrder")
    private Boolean isAutomaticPaymentSet;
    /**
     * A primitive long: a missing ApprovalId reads as 0.
     */
    @SerializedName("ApprovalId")
    private long mApprovalId;

    public boolean isOverdraftFlag() {
        return overdraftFlag;
    }

    public String getOverdraftMessage() {
        return overdraftMessage;
    }

    public Receipt getReceipt() {
        return receipt;
    }

    public String getTransactionId() {
        return transactionId;
    }

    public Amount getTotalAmount() {
        return totalAmount;
    }

    public Amount getMinimumPaymentAmount() {
        return minimumPaymentAmount;
    }

    /**
     * May return null; writing if (getIsAutomaticPaymentSet()) throws a NullPointerException on
     * null, so compare with Boolean.TRUE instead.
     */
    public Boolean getIsAutomaticPaymentSet() {
        return isAutomaticPaymentSet;
    }

    public long getApprovalId() {
        return mApprovalId;
    }
}
