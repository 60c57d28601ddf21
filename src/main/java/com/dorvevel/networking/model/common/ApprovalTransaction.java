/*
 * Approval transaction record that Gson fills from JSON, or that is built from a source object or
 * from six values, and that turns its amount into display text. getAmountString and
 * getCurrencyString share one test: the amount shows only when it is present, above zero and not
 * of type SGKOrderEntry. Otherwise they return "-" and "". Amounts are always formatted with
 * exactly two decimals under a tr-TR locale, created on first use.
 */
package com.dorvevel.networking.model.common;

import com.google.gson.annotations.SerializedName;
import com.dorvevel.networking.model.mbr.TransactionType;

import java.io.Serializable;
import java.text.NumberFormat;
import java.util.Date;
import java.util.Locale;

public class ApprovalTransaction implements Serializable {
    @SerializedName("TransactionDate")
    private Date mTransactionDate;
    @SerializedName("TransactionDescription")
    private String mTransactionDescription;
    @SerializedName("TransactionType")
    private TransactionType mTransactionType;
    @SerializedName("Amount")
    private Amount mAmount;
    @SerializedName("InserterUserId")
    private String mInserterUserId;
    @SerializedName("ApprovalId")
    private long mApprovalId;
    @SerializedName("ApprovalState")
    private ApprovalState mApprovalState;
    @SerializedName("Status")
    private String mStatus;
    @SerializedName("AskFrameContract")
    private AskFrameContractEnum mAskFrameContract;
    /**
     * Transient, so both Java serialization and Gson's default rules skip it, and it is null again
     * after deserialization.
     */
    private transient Locale mLocale;

    public ApprovalTransaction() {
    }

    /**
     * Copies references, so the Amount and Date objects are shared with the source.
     * mInserterUserId, mAskFrameContract and mLocale are not copied and stay null here.
     */
    public ApprovalTransaction(ApprovalTransaction that) {
        mTransactionDate = that.getTransactionDate();
        mTransactionDescription = that.getTransactionDescription();
        mTransactionType = that.getTransactionType();
        mAmount = that.getAmount();
        mApprovalId = that.getApprovalId();
        mApprovalState = that.getApprovalState();
        mStatus = that.getStatus();
    }

    public ApprovalTransaction(String pTransactionDescription, Amount pAmount, Date pTransactionDate,
                               long pApprovalId, String pStatus, ApprovalState pApprovalState) {

        mTransactionDescription = pTransactionDescription;
        mAmount = pAmount;
        mTransactionDate = pTransactionDate;
        mApprovalId = pApprovalId;
        mStatus = pStatus;
        mApprovalState = pApprovalState;
    }

    public Amount getAmount() {
        return mAmount;
    }

    public Date getTransactionDate() {
        return mTransactionDate;
    }


    public long getApprovalId() {
        return mApprovalId;
    }

    public String getTransactionDescription() {
        return mTransactionDescription;
    }

    public String getStatus() {
        return mStatus;
    }

    public TransactionType getTransactionType() {
        return mTransactionType;
    }

    public ApprovalState getApprovalState() {
        return mApprovalState;
    }

    public void setApprovalState(ApprovalState approvalState) {
        mApprovalState = approvalState;
    }

    public String getInserterUserId() {
        return mInserterUserId;
    }

    public void setStatus(String status) {
        mStatus = status;
    }

    /**
     * Returns "-" when the amount is null, zero or negative, or when the type is SGKOrderEntry.
     * Otherwise it returns the formatted value, for example 1234.5 becomes "1.234,50".
     */
    public String getAmountString() {
        if (shouldShowAmountValue()) {
            return formatAmount(mAmount.getValue());
        }

        return "-";
    }

    public String getCurrencyString() {
        // The currency check is separate, so a shown amount with no currency gives "" rather than
        // failing.
        if (shouldShowAmountValue() && mAmount.getCurrency() != null) {
            return mAmount.getCurrency().getSymbol();
        }

        return "";
    }

    private boolean shouldShowAmountValue() {
        // A value of exactly 0 counts as hidden, as does a negative one. The equals call is made
        // on the constant, so a null type is simply unequal.
        return mAmount != null && mAmount.getValue() > 0 && !TransactionType.SGKOrderEntry.equals(mTransactionType);
    }

    /**
     * Builds a new NumberFormat on each call, with minimum and maximum fraction digits both 2. For
     * example, 5 gives "5,00" and 0.125 rounds to "0,12" under the format's default half-even
     * rounding.
     */
    public String formatAmount(double amount) {
        // Nothing else in this class sets mLocale, so the first call here fixes it to tr-TR,
        // including after deserialization has cleared it.
        if (mLocale == null) {
            mLocale = new Locale("tr", "TR");
        }

        NumberFormat numberFormat = NumberFormat.getInstance(mLocale);
        numberFormat.setMaximumFractionDigits(2);
        numberFormat.setMinimumFractionDigits(2);
        return numberFormat.format(amount);
    }

    public void setTransactionType(TransactionType pTransactionType) {
        mTransactionType = pTransactionType;
    }

    public AskFrameContractEnum getAskFrameContract() {
        return mAskFrameContract;
    }

}
