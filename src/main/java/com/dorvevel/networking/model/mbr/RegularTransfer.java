/*
 * Carries one standing transfer order as read from JSON. Gson matches each @SerializedName key to
 * an m-prefixed field, and the getters hand those values back unchanged. Seven fields have setters
 * that callers can use to overwrite them. The rest have no setter here, so their values come from
 * deserialization. No method checks, converts or relates one field to another.
 */
package com.dorvevel.networking.model.mbr;

import com.google.gson.annotations.SerializedName;
import com.dorvevel.networking.model.common.Account;
import com.dorvevel.networking.model.common.AccountListItem;
import com.dorvevel.networking.model.common.Amount;
import com.dorvevel.networking.model.common.Bank;
import com.dorvevel.networking.model.common.Branch;
import com.dorvevel.networking.model.common.DateRange;
import com.dorvevel.networking.model.common.EFTBranch;
import com.dorvevel.networking.model.common.Identification;
import com.dorvevel.networking.model.common.MailAddress;
import com.dorvevel.networking.model.common.PaymentType;
import com.dorvevel.networking.model.common.RegularTransferPaymentPeriodType;
import com.dorvevel.networking.model.common.RegularTransferTransactionType;

import java.io.Serializable;

/**
 * Java serialization needs every non-null referenced object, such as the Account, DateRange or
 * MailAddress values, to be serializable as well.
 */
public class RegularTransfer implements Serializable {
    @SerializedName("OrderNumber")
    private String mOrderNumber;
    /**
     * Two source-account fields come from different keys and types: SenderAccount holds an
     * Account, and FromAccount holds an AccountListItem. Nothing here keeps them in step.
     */
    @SerializedName("SenderAccount")
    private Account mSenderAccount;
    @SerializedName("RecipientBranch")
    private Branch mRecipientBranch;
    @SerializedName("RecipientBank")
    private Bank mRecipientBank;
    @SerializedName("RecipientAccount")
    private Account mRecipientAccount;
    /**
     * Both the flag and IBANOrCreditCardNo are plain strings. This class neither reads the flag
     * nor checks the number against it, so callers decide how to interpret the pair.
     */
    @SerializedName("AccountIBANCCFlag")
    private String mAccountIBANCCFlag;
    @SerializedName("IBANOrCreditCardNo")
    private String mIBANOrCreditCardNo;
    /**
     * Kept as the raw text sent in the JSON, not parsed into a date.
     */
    @SerializedName("ActivityDate")
    private String mActivityDate;
    @SerializedName("Amount")
    private Amount mAmount;
    @SerializedName("DateRange")
    private DateRange mDateRange;
    @SerializedName("PaymentPeriodType")
    private RegularTransferPaymentPeriodType mPaymentPeriodType;
    @SerializedName("Description")
    private String mDescription;
    /**
     * Primitive int, so a missing StatusCode reads as 0, the same as an explicit 0.
     */
    @SerializedName("StatusCode")
    private int mStatusCode;
    @SerializedName("FromAccount")
    private AccountListItem mFromAccount;
    @SerializedName("EFTBranch")
    private EFTBranch mEFTBranch;
    @SerializedName("Email")
    private MailAddress mEmail;
    @SerializedName("PaymentType")
    private PaymentType mPaymentType;
    @SerializedName("BeneficiaryIdentification")
    private Identification mBeneficiaryIdentification;
    @SerializedName("TransactionType")
    private RegularTransferTransactionType mTransactionType;

    public String getOrderNumber() {
        return mOrderNumber;
    }

    public void setOrderNumber(String mOrderNumber) {
        this.mOrderNumber = mOrderNumber;
    }

    public Bank getRecipientBank() {
        return mRecipientBank;
    }

    public Branch getRecipientBranch() {
        return mRecipientBranch;
    }

    public Account getRecipientAccount() {
        return mRecipientAccount;
    }

    public String getAccountIBANCCFlag() {
        return mAccountIBANCCFlag;
    }

    public Amount getAmount() {
        return mAmount;
    }

    public int getStatusCode() {
        return mStatusCode;
    }

    public String getActivityDate() {
        return mActivityDate;
    }

    public RegularTransferPaymentPeriodType getPaymentPeriodType() {
        return mPaymentPeriodType;
    }

    public RegularTransferTransactionType getTransactionType() {
        return mTransactionType;
    }

    public void setTransactionType(RegularTransferTransactionType mTransactionType) {
        this.mTransactionType = mTransactionType;
    }

    public String getIBANOrCreditCardNo() {
        return mIBANOrCreditCardNo;
    }

    /**
     * Returns the stored DateRange object itself, not a copy, so changes made through it affect
     * this order.
     */
    public DateRange getDateRange() {
        return mDateRange;
    }

    public Account getSenderAccount() {
        return mSenderAccount;
    }

    public String getDescription() {
        return mDescription;
    }

    public MailAddress getEmail() {
        return mEmail;
    }

    public PaymentType getPaymentType() {
        return mPaymentType;
    }

    public Identification getBeneficiaryIdentification() {
        return mBeneficiaryIdentification;
    }

    public EFTBranch getEFTBranch() {
        return mEFTBranch;
    }

    public void setAccountIBANCCFlag(String mAccountIBANCCFlag) {
        this.mAccountIBANCCFlag = mAccountIBANCCFlag;
    }

    public void setIBANOrCreditCardNo(String mIBANOrCreditCardNo) {
        this.mIBANOrCreditCardNo = mIBANOrCreditCardNo;
    }

    /**
     * Setters store the reference they are given, null included, with no validation.
     */
    public void setRecipientBranch(Branch mRecipientBranch) {
        this.mRecipientBranch = mRecipientBranch;
    }

    public void setBeneficiaryIdentification(Identification mBeneficiaryIdentification) {
        this.mBeneficiaryIdentification = mBeneficiaryIdentification;
    }

    public AccountListItem getFromAccount() {
        return mFromAccount;
    }

    /**
     * Replaces only the AccountListItem; getSenderAccount() still returns the Account read from
     * SenderAccount.
     */
    public void setFromAccount(AccountListItem mFromAccount) {
        this.mFromAccount = mFromAccount;
    }
}
