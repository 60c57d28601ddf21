/*
 * Reply to confirming a demand deposit account opening. It holds the branch, customer number,
 * opened account and currency, plus transaction and approval ids and three CRS fields. Gson fills
 * every field from its capitalized JSON key. Most fields have setters, so callers can also build
 * or adjust the object, while the two ids are read-only.
 */
package com.dorvevel.networking.model.response.account;

import com.google.gson.annotations.SerializedName;
import com.dorvevel.networking.model.common.Account;
import com.dorvevel.networking.model.common.Branch;
import com.dorvevel.networking.model.common.Currency;

public class ConfirmOpenDemandDepositAccountResponse {

    @SerializedName("Branch")
    private Branch mBranch;

    @SerializedName("CustomerNo")
    private String mCustomerNo;

    @SerializedName("OpenedAccount")
    private Account mOpenedAccount;

    @SerializedName("Currency")
    private Currency mCurrency;

    /**
     * The transaction id is an int while the approval id below is a long, and a TransactionId
     * outside int range makes Gson fail the whole parse.
     */
    @SerializedName("TransactionId")
    private int mTransactionId;

    @SerializedName("ApprovalId")
    private long approvalId;

    /**
     * Both CRS flags are primitives, so they read as false when the reply omits them.
     */
    @SerializedName("ShowCrsQuestion")
    private boolean mShowCrsQuestion;

    @SerializedName("AllowCrsInfoUpdate")
    private boolean mAllowCrsInfoUpdate;

    /**
     * Null when the reply carries no CrsMessage.
     */
    @SerializedName("CrsMessage")
    private String mCrsMessage;


    public Account getOpenedAccount() {
        return mOpenedAccount;
    }

    public void setOpenedAccount(Account mOpenedAccount) {
        this.mOpenedAccount = mOpenedAccount;
    }

    public Branch getBranch() {
        return mBranch;
    }

    public void setBranch(Branch mBranch) {
        this.mBranch = mBranch;
    }

    public String getCustomerNo() {
        return mCustomerNo;
    }

    public void setCustomerNo(String mCustomerNo) {
        this.mCustomerNo = mCustomerNo;
    }

    public long getApprovalId() {
        return approvalId;
    }

    public Currency getCurrency() {
        return mCurrency;
    }

    public int getTransactionId() {
        return mTransactionId;
    }

    public void setCurrency(Currency mCurrency) {
        this.mCurrency = mCurrency;
    }

    public boolean isShowCrsQuestion() {
        return mShowCrsQuestion;
    }

    public void setShowCrsQuestion(boolean showCrsQuestion) {
        this.mShowCrsQuestion = showCrsQuestion;
    }

    public boolean isAllowCrsInfoUpdate() {
        return mAllowCrsInfoUpdate;
    }

    public void setAllowCrsInfoUpdate(boolean allowCrsInfoUpdate) {
        this.mAllowCrsInfoUpdate = allowCrsInfoUpdate;
    }

    public String getCrsMessage() {
        return mCrsMessage;
    }

    public void setCrsMessage(String mCrsMessage) {
        this.mCrsMessage = mCrsMessage;
    }
}
