package com.dorvevel.networking.model.request.card;

import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.dorvevel.networking.model.common.Amount;
import com.dorvevel.networking.model.common.Card;
import com.dorvevel.networking.model.common.CardVerificationValues;
import com.dorvevel.networking.model.common.IBAN;
import com.dorvevel.networking.model.common.PaymentType;
import com.dorvevel.networking.model.request.CompositionRequest;
import com.dorvevel.networking.model.response.CompositionResponse;
import com.dorvevel.networking.model.response.card.ConfirmMoneyOrderFromCreditCardToIbanResponse;

import java.lang.reflect.Type;
import java.util.Date;

/**
 * Confirm step of a money order from a credit card to an IBAN of this bank (written from the card
 * transfer screen's calls; its execute request is ExecuteMoneyOrderFromCreditCardToIbanRequest).
 */
public class ConfirmMoneyOrderFromCreditCardToIbanRequest extends CompositionRequest {

    @SerializedName("CreditCard")
    private Card creditCard;
    @SerializedName("ToIBAN")
    private IBAN toIBAN;
    @SerializedName("Amount")
    private Amount amount;
    @SerializedName("InstallmentItem")
    private int installmentItem;
    @SerializedName("CardVerificationValues")
    private CardVerificationValues cardVerificationValues;
    @SerializedName("Date")
    private Date date;
    @SerializedName("Explanation")
    private String explanation;
    @SerializedName("PaymentType")
    private PaymentType paymentType;

    public Card getCreditCard() {
        return creditCard;
    }

    public void setCreditCard(Card creditCard) {
        this.creditCard = creditCard;
    }

    public IBAN getToIBAN() {
        return toIBAN;
    }

    public void setToIBAN(IBAN toIBAN) {
        this.toIBAN = toIBAN;
    }

    public Amount getAmount() {
        return amount;
    }

    public void setAmount(Amount amount) {
        this.amount = amount;
    }

    public int getInstallmentItem() {
        return installmentItem;
    }

    public void setInstallmentItem(int installmentItem) {
        this.installmentItem = installmentItem;
    }

    public CardVerificationValues getCardVerificationValues() {
        return cardVerificationValues;
    }

    public void setCardVerificationValues(CardVerificationValues cardVerificationValues) {
        this.cardVerificationValues = cardVerificationValues;
    }

    public void setDate(Date date) {
        this.date = date;
    }

    public String getExplanation() {
        return explanation;
    }

    public void setExplanation(String explanation) {
        this.explanation = explanation;
    }

    public PaymentType getPaymentType() {
        return paymentType;
    }

    public void setPaymentType(PaymentType paymentType) {
        this.paymentType = paymentType;
    }

    @Override
    public Type getResponseType() {
        return new TypeToken<CompositionResponse<ConfirmMoneyOrderFromCreditCardToIbanResponse>>() {
        }.getType();
    }
}
