/*
 * Holds a reply naming an opened Account and its IBAN, with an interest rate, end-of-term total,
 * net yield, approval id, transaction id and two CRS flags plus a message. Gson fills every field
 * by reflection. approvalId and mTransactionId have only getters, yet they still receive their
 * values. No getter computes anything; each returns the stored field unchanged.
 */
package com.dorvevel.networking.model.response.account;

import com.google.gson.annotations.SerializedName;
import com.dorvevel.networking.model.common.Account;
import com.dorvevel.networking.model.common.EndOfTermTotalAmount;
import com.dorvevel.networking.model.common.IBAN;
import com.dorvevel.networking.model.common.NetYield;

import java.io.Serializable;

/**
 * Java serialization of an instance also writes the Account, IBAN, EndOfTermTotalAmount and
 * NetYield objects it holds, so each non-null one must itself be serializable. With no
 * serialVersionUID declared, the JVM derives one from the class shape, so adding or changing
 * members stops streams written earlier from being read back.
 */
public class TimeDepositAccountResponse implements Serializable {

    /**
     * A plain double as sent; no scaling or percent conversion happens here, and a missing key
     * reads as 0.0.
     */
    @SerializedName("InterestRate")
    private double mInterestRate;

    @SerializedName("OpenedAccount")
    private Account mOpenedAccount;

    @SerializedName("Iban")
    private IBAN mIban;

    @SerializedName("EndOfTermTotalAmount")
    private EndOfTermTotalAmount mEndOfTermTotalAmount;

    @SerializedName("NetYield")
    private NetYield mNetYield;

    /**
     * A long, so ids beyond the int range fit; a missing key reads as 0.
     */
    @SerializedName("ApprovalId")
    private long approvalId;

    /**
     * Both CRS flags are primitive, so a missing key reads as false, the same as an explicit
     * false.
     */
    @SerializedName("ShowCrsQuestion")
    private boolean mShowCrsQuestion;

    @SerializedName("AllowCrsInfoUpdate")
    private boolean mAllowCrsInfoUpdate;

    @SerializedName("CrsMessage")
    private String mCrsMessage;

    /**
     * An int, so a number with a fraction or outside the int range makes Gson throw
     * JsonSyntaxException for the whole reply.
     */
    @SerializedName("TransactionId")
    private int mTransactionId;

    public double getInterestRate() {
        return mInterestRate;
    }

    public void setInterestRate(double mInterestRate) {
        this.mInterestRate = mInterestRate;
    }

    public Account getOpenedAccount() {
        return mOpenedAccount;
    }

    public void setOpenedAccount(Account mOpenedAccount) {
        this.mOpenedAccount = mOpenedAccount;
    }

    public IBAN getIban() {
        return mIban;
    }

    public void setIban(IBAN mIban) {
        this.mIban = mIban;
    }

    public EndOfTermTotalAmount getEndOfTermTotalAmount() {
        return mEndOfTermTotalAmount;
    }

    public void setEndOfTermTotalAmount(EndOfTermTotalAmount mEndOfTermTotalAmount) {
        this.mEndOfTermTotalAmount = mEndOfTermTotalAmount;
    }

    public NetYield getNetYield() {
        return mNetYield;
    }

    public void setNetYield(NetYield mNetYield) {
        this.mNetYield = mNetYield;
    }

    public long getApprovalId() {
        return approvalId;
    }

    public boolean isShowCrsQuestion() {
        return mShowCrsQuestion;
    }

    public int getTransactionId() {
        return mTransactionId;
    }

    public void setShowCrsQuestion(boolean mShowCrsQuestion) {
        this.mShowCrsQuestion = mShowCrsQuestion;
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
