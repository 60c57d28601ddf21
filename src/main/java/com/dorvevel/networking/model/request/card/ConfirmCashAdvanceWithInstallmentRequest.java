/*
 * Confirm request for a cash advance paid in installments. It has the same card, amount, account
 * and verification fields as ConfirmCashAdvanceRequest, plus a chosen installment count, and is
 * answered by CompositionResponse<ConfirmCashAdvanceWithInstallmentResponse>. It extends
 * CompositionRequest directly rather than ConfirmCashAdvanceRequest, so a field change in one
 * class must be copied by hand to the other.
 */
package com.dorvevel.networking.model.request.card;

import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.dorvevel.networking.model.common.Account;
import com.dorvevel.networking.model.common.Amount;
import com.dorvevel.networking.model.common.Card;
import com.dorvevel.networking.model.common.CardVerificationValues;
import com.dorvevel.networking.model.request.CompositionRequest;
import com.dorvevel.networking.model.response.CompositionResponse;
import com.dorvevel.networking.model.response.card.ConfirmCashAdvanceWithInstallmentResponse;

import java.lang.reflect.Type;

public class ConfirmCashAdvanceWithInstallmentRequest extends CompositionRequest {


    /**
     * A primitive int, so it is 0 until setSelectedNumberOfInstallment runs, and that 0 is still
     * sent under SelectedNumberOfInstallment. No range check is made here, so any int, including a
     * negative one, passes through.
     */
    @SerializedName("SelectedNumberOfInstallment")
    private int mSelectedNumberOfInstallment;

    @SerializedName("CreditCard")
    private Card mCreditCard;

    @SerializedName("CashAdvanceAmount")
    private Amount mCashAdvanceAmount;

    @SerializedName("Account")
    private Account mAccount;

    @SerializedName("CardVerificationValues")
    private CardVerificationValues mCardVerificationValues;


    public int getSelectedNumberOfInstallment() {
        return mSelectedNumberOfInstallment;
    }

    public void setSelectedNumberOfInstallment(int mSelectedNumberOfInstallment) {
        this.mSelectedNumberOfInstallment = mSelectedNumberOfInstallment;
    }

    /**
     * Sits among the accessors but works like every other request here. The anonymous TypeToken
     * subclass keeps the generic argument that a class literal would lose.
     */
    @Override
    public Type getResponseType() {
        return new TypeToken<CompositionResponse<ConfirmCashAdvanceWithInstallmentResponse>>() {
        }.getType();
    }

    public Card getCreditCard() {
        return mCreditCard;
    }

    public void setCreditCard(Card mCreditCard) {
        this.mCreditCard = mCreditCard;
    }

    public Amount getCashAdvanceAmount() {
        return mCashAdvanceAmount;
    }

    public void setCashAdvanceAmount(Amount mCashAdvanceAmount) {
        this.mCashAdvanceAmount = mCashAdvanceAmount;
    }

    public Account getAccount() {
        return mAccount;
    }

    public void setAccount(Account mAccount) {
        this.mAccount = mAccount;
    }

    public CardVerificationValues getCardVerificationValues() {
        return mCardVerificationValues;
    }

    public void setCardVerificationValues(CardVerificationValues mCardVerificationValues) {
        this.mCardVerificationValues = mCardVerificationValues;
    }
}
