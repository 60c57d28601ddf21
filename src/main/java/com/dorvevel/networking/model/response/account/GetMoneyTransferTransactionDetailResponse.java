/*
 * Serializable detail of one money transfer. It holds the amount, description, payment type and
 * sender account, and several receiver forms: branch, account, EFT account, IBAN, card and name.
 * It also has a sender/receiver label, a name-surname string and an own-account flag. Every field
 * has a plain getter and setter, and no accessor checks or derives anything, so any receiver
 * fields the reply fills are exposed unchanged and the rest stay null. Java serialization of an
 * instance fails if any non-null field holds an object whose class is not Serializable.
 */
package com.dorvevel.networking.model.response.account;

import com.google.gson.annotations.SerializedName;
import com.dorvevel.networking.model.common.AccountListItem;
import com.dorvevel.networking.model.common.Amount;
import com.dorvevel.networking.model.common.Card;
import com.dorvevel.networking.model.common.EFTBranch;
import com.dorvevel.networking.model.common.EftAccount;
import com.dorvevel.networking.model.common.IBAN;
import com.dorvevel.networking.model.common.PaymentType;

import java.io.Serializable;

public class GetMoneyTransferTransactionDetailResponse implements Serializable {

    @SerializedName("Amount")
    private Amount mAmount;

    @SerializedName("Description")
    private String mDescription;

    private AccountListItem mSenderAccount;

    @SerializedName("PaymentType")
    private PaymentType mPaymentType;

    @SerializedName("ReceiverBranch")
    private EFTBranch mReceiverBranch;

    /**
     * ReceiverAccount shares the AccountListItem type with the sender account, whereas each other
     * receiver form has its own type.
     */
    @SerializedName("ReceiverAccount")
    private AccountListItem mReceiverAccount;

    @SerializedName("ReceiverEftAccount")
    private EftAccount mReceiverEftAccount;

    @SerializedName("ReceiverIBAN")
    private IBAN mReceiverIBAN;

    @SerializedName("ReceiverCard")
    private Card mReceiverCard;

    @SerializedName("ReceiverName")
    private String mReceiverName;

    @SerializedName("SenderReceiverLabel")
    private String mSenderReceiverLabel;

    @SerializedName("SenderReceiverNameSurname")
    private String mSenderReceiverNameSurname;

    /**
     * The JSON key isToOwnAccount starts in lowercase, unlike the others, and the primitive flag
     * reads false when the key is absent.
     */
    @SerializedName("isToOwnAccount")
    private boolean mIsTransferToOwnAccount;

    /**
     * The label and name-surname strings come back exactly as received, and nothing here joins or
     * formats them.
     */
    public String getSenderReceiverLabel() {
        return mSenderReceiverLabel;
    }

    public void setSenderReceiverLabel(String mSenderReceiverLabel) {
        this.mSenderReceiverLabel = mSenderReceiverLabel;
    }

    public String getSenderReceiverNameSurname() {
        return mSenderReceiverNameSurname;
    }

    public void setSenderReceiverNameSurname(String mSenderReceiverNameSurname) {
        this.mSenderReceiverNameSurname = mSenderReceiverNameSurname;
    }

    public Amount getAmount() {
        return mAmount;
    }

    public void setAmount(Amount mAmount) {
        this.mAmount = mAmount;
    }

    public String getDescription() {
        return mDescription;
    }

    public void setDescription(String mDescription) {
        this.mDescription = mDescription;
    }

    public PaymentType getPaymentType() {
        return mPaymentType;
    }

    public void setPaymentType(PaymentType mPaymentType) {
        this.mPaymentType = mPaymentType;
    }

    public EFTBranch getReceiverBranch() {
        return mReceiverBranch;
    }

    public void setReceiverBranch(EFTBranch mReceiverBranch) {
        this.mReceiverBranch = mReceiverBranch;
    }

    public AccountListItem getReceiverAccount() {
        return mReceiverAccount;
    }

    public void setReceiverAccount(AccountListItem mReceiverAccount) {
        this.mReceiverAccount = mReceiverAccount;
    }

    public EftAccount getReceiverEftAccount() {
        return mReceiverEftAccount;
    }

    public void setReceiverEftAccount(EftAccount mReceiverEftAccount) {
        this.mReceiverEftAccount = mReceiverEftAccount;
    }

    public IBAN getReceiverIBAN() {
        return mReceiverIBAN;
    }

    public void setReceiverIBAN(IBAN mReceiverIBAN) {
        this.mReceiverIBAN = mReceiverIBAN;
    }

    public Card getReceiverCard() {
        return mReceiverCard;
    }

    public void setReceiverCard(Card mReceiverCard) {
        this.mReceiverCard = mReceiverCard;
    }

    public String getReceiverName() {
        return mReceiverName;
    }

    public void setReceiverName(String mReceiverName) {
        this.mReceiverName = mReceiverName;
    }

    public boolean isTransferToOwnAccount() {
        return mIsTransferToOwnAccount;
    }

    public void setTransferToOwnAccount(boolean mIsTransferToOwnAccount) {
        this.mIsTransferToOwnAccount = mIsTransferToOwnAccount;
    }

    /**
     * The sender account's getter and setter act like the rest, and only its JSON binding differs.
     */
    public AccountListItem getSenderAccount() {
        return mSenderAccount;
    }

    public void setSenderAccount(AccountListItem mSenderAccount) {
        this.mSenderAccount = mSenderAccount;
    }
}
