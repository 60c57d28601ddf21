/*
 * Confirm request for a cash advance from a credit card. It bundles the card, amount, account and
 * card verification values under Gson keys and expects
 * CompositionResponse<ConfirmCashAdvanceResponse>. Every field has a plain getter and setter, so
 * the object can be filled, read back and sent again. It also implements Serializable, so it can
 * be handed around as a Serializable value.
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
import com.dorvevel.networking.model.response.card.ConfirmCashAdvanceResponse;

import java.io.Serializable;
import java.lang.reflect.Type;

/**
 * No field is transient, so Java serialization of this object works only when every non-null field
 * value is itself Serializable.
 */
public class ConfirmCashAdvanceRequest extends CompositionRequest implements Serializable {

    /**
     * The JSON key CreditCard differs from the Java name mCreditCard. Renaming the field is
     * harmless, but changing the annotation changes the wire format.
     */
    @SerializedName("CreditCard")
    private Card mCreditCard;

    @SerializedName("CashAdvanceAmount")
    private Amount mCashAdvanceAmount;

    @SerializedName("Account")
    private Account mAccount;

    @SerializedName("CardVerificationValues")
    private CardVerificationValues mCardVerificationValues;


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

    @Override
    public Type getResponseType() {
        return new TypeToken<CompositionResponse<ConfirmCashAdvanceResponse>>() {
        }.getType();
    }
}
