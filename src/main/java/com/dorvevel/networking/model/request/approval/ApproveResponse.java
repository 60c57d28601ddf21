/*
 * Model of the reply to ApproveRequest as Gson reads it: the approval id and status, an order
 * number, an ApprovalState, a receipt, the transaction type and an opened account. Only the
 * receipt has a setter, so every other field is set through deserialization alone.
 */
package com.dorvevel.networking.model.request.approval;

import com.google.gson.annotations.SerializedName;
import com.dorvevel.networking.model.common.Account;
import com.dorvevel.networking.model.common.ApprovalState;
import com.dorvevel.networking.model.common.Receipt;
import com.dorvevel.networking.model.mbr.TransactionType;

/**
 * Represents response of {@link ApproveRequest}
 */
public class ApproveResponse {

    /**
     * This field and the two ints below read as 0 when their JSON keys are absent. Object fields
     * stay null.
     */
    @SerializedName("ApprovalId")
    private int mApprovalId;

    @SerializedName("OrderNumber")
    private int orderNumber;

    @SerializedName("MyProperty")
    private int myProperty;

    @SerializedName("ApprovalState")
    private ApprovalState approvalState;

    /**
     * Status arrives as a plain string, apart from the ApprovalState object above.
     */
    @SerializedName("Status")
    private String mStatus;

    /**
     * After parsing, this is the only field that can change, through setReceipt.
     */
    @SerializedName("Receipt")
    private Receipt receipt;

    @SerializedName("TransactionType")
    private TransactionType mTransactionType;

    @SerializedName("OpenedAccount")
    private Account mOpenedAccount;

    public Receipt getReceipt() {
        return receipt;
    }

    public void setReceipt(Receipt receipt) {
        this.receipt = receipt;
    }

    public ApprovalState getApprovalState() {
        return approvalState;
    }

    public int getMyProperty() {
        return myProperty;
    }

    public int getOrderNumber() {
        return orderNumber;
    }

    /**
     * Returns id of approval.
     * @return Id of approval.
     */
    public int getApprovalId() {
        return mApprovalId;
    }

    /**
     * Returns status of approval.
     * @return Status of approval.
     */
    public String getStatus() {
        return mStatus;
    }

    public TransactionType getTransactionType() {
        return mTransactionType;
    }

    public Account getOpenedAccount() {
        return mOpenedAccount;
    }
}
