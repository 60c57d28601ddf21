/*
 * Holds the confirmation details of a cash advance paid in installments, on top of the fields
 * inherited from ConfirmTransactionResponse. It has the same brand, card, account, limit and
 * available limit fields as ConfirmCashAdvanceResponse, has no TnaMessage, and adds installment
 * data: the first installment amount and date, total debt, the chosen number of installments, a
 * transaction fee and the cash advance amount. Gson fills each field from its JSON key and every
 * field has a setter. All fields but the installment count are references and read as null when
 * missing.
 */
package com.dorvevel.networking.model.response.card;

import com.google.gson.annotations.SerializedName;
import com.dorvevel.networking.model.common.Account;
import com.dorvevel.networking.model.common.Amount;
import com.dorvevel.networking.model.common.Card;
import com.dorvevel.networking.model.common.Fee;
import com.dorvevel.networking.model.response.common.ConfirmTransactionResponse;

import java.util.Date;

public class ConfirmCashAdvanceWithInstallmentResponse extends ConfirmTransactionResponse {

    @SerializedName("BrandName")
    private String mBrandName;

    @SerializedName("Card")
    private Card mCard;

    @SerializedName("Account")
    private Account mAccount;

    @SerializedName("Limit")
    private Amount mLimit;

    @SerializedName("AvailableLimit")
    private Amount mAvailableLimit;

    /**
     * Null if the reply omits FirstInstallmentAmount; check before formatting.
     */
    @SerializedName("FirstInstallmentAmount")
    private Amount mFirstInstallmentAmount;

    /**
     * Parsed into a Date by the date format set on the Gson instance; a string in another format
     * fails the whole parse, not just this field.
     */
    @SerializedName("FirstInstallmentDate")
    private Date mFirstInstallmentDate;

    /**
     * The key must match the string TotalDeptwithInstallment character for character; Gson matches
     * names exactly, so fixing its spelling here alone would leave the field null.
     */
    @SerializedName("TotalDeptwithInstallment")
    private Amount mTotalDeptwithInstallment;

    /**
     * A primitive int, so a missing key reads as 0; callers dividing by it, such as total / count,
     * must guard against 0 first.
     */
    @SerializedName("SelectedNumberOfInstallment")
    private int mSelectedNumberOfInstallment;

    /**
     * A Fee object, not an Amount; null when the reply has no TransactionFee.
     */
    @SerializedName("TransactionFee")
    private Fee mTransactionFee;

    /**
     * Separate from the total debt: the total debt key carries the installment total, this key the
     * advanced amount.
     */
    @SerializedName("CashAdvanceAmount")
    private Amount mCashAdvanceAmount;

    public Amount getFirstInstallmentAmount() {
        return mFirstInstallmentAmount;
    }

    public void setFirstInstallmentAmount(Amount mFirstInstallmentAmount) {
        this.mFirstInstallmentAmount = mFirstInstallmentAmount;
    }

    /**
     * May return null; check before formatting the date.
     */
    public Date getFirstInstallmentDate() {
        return mFirstInstallmentDate;
    }

    public void setFirstInstallmentDate(Date mFirstInstallmentDate) {
        this.mFirstInstallmentDate = mFirstInstallmentDate;
    }

    public Amount getTotalDeptwithInstallment() {
        return mTotalDeptwithInstallment;
    }

    public void setTotalDeptwithInstallment(Amount mTotalDeptwithInstallment) {
        this.mTotalDeptwithInstallment = mTotalDeptwithInstallment;
    }

    /**
     * Returns 0 both when the server sends 0 and when the key is missing; the two cases can't be
     * told apart.
     */
    public int getSelectedNumberOfInstallment() {
        return mSelectedNumberOfInstallment;
    }

    public void setSelectedNumberOfInstallment(int mSelectedNumberOfInstallment) {
        this.mSelectedNumberOfInstallment = mSelectedNumberOfInstallment;
    }

    /**
     * Null if no TransactionFee came back; read its parts only after a null check.
     */
    public Fee getTransactionFee() {
        return mTransactionFee;
    }

    public void setTransactionFee(Fee mTransactionFee) {
        this.mTransactionFee = mTransactionFee;
    }


    public Amount getCashAdvanceAmount() {
        return mCashAdvanceAmount;
    }

    public void setCashAdvanceAmount(Amount mCashAdvanceAmount) {
        this.mCashAdvanceAmount = mCashAdvanceAmount;
    }

    /**
     * Returns null when the Card object is absent from the reply.
     */
    public Card getCard() {
        return mCard;
    }

    public void setCard(Card mCard) {
        this.mCard = mCard;
    }

    public Account getAccount() {
        return mAccount;
    }

    public void setAccount(Account mAccount) {
        this.mAccount = mAccount;
    }

    /**
     * Null if Limit is missing; Limit and AvailableLimit may arrive separately.
     */
    public Amount getLimit() {
        return mLimit;
    }

    public void setLimit(Amount mLimit) {
        this.mLimit = mLimit;
    }

    public Amount getAvailableLimit() {
        return mAvailableLimit;
    }

    public void setAvailableLimit(Amount mAvailableLimit) {
        this.mAvailableLimit = mAvailableLimit;
    }

    /**
     * Null when BrandName is missing; check before display.
     */
    public String getBrandName() {
        return mBrandName;
    }

    public void setBrandName(String mBrandName) {
        this.mBrandName = mBrandName;
    }

}
