/*
 * Confirm request for an EFT from one credit card to another. It carries the source and target
 * cards, beneficiary identification, amount, date, explanation, verification values and
 * installment count, and expects
 * CompositionResponse<ConfirmEftFromCreditCardToCreditCardResponse>. The class only holds values:
 * nothing here compares the two cards or validates any field.
 */
package com.dorvevel.networking.model.request.card;

import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.dorvevel.networking.model.common.Amount;
import com.dorvevel.networking.model.common.Card;
import com.dorvevel.networking.model.common.CardVerificationValues;
import com.dorvevel.networking.model.common.Identification;
import com.dorvevel.networking.model.request.CompositionRequest;
import com.dorvevel.networking.model.response.CompositionResponse;
import com.dorvevel.networking.model.response.card.ConfirmEftFromCreditCardToCreditCardResponse;

import java.lang.reflect.Type;
import java.util.Date;

public class ConfirmEftFromCreditCardToCreditCardRequest extends CompositionRequest {

    @SerializedName("CardVerificationValues")
    private CardVerificationValues cardVerificationValues;

    /**
     * A primitive int, so an unset count is sent as 0 rather than left null. Its accessors sit
     * right below, ahead of the remaining field declarations.
     */
    @SerializedName("SelectedNumberOfInstallment")
    private int selectedNumberOfInstallment;

    public int getSelectedNumberOfInstallment() {
        return selectedNumberOfInstallment;
    }

    public void setSelectedNumberOfInstallment(int selectedNumberOfInstallment) {
        this.selectedNumberOfInstallment = selectedNumberOfInstallment;
    }

    /**
     * FromCreditCard and ToCreditCard share the Card type, so a card passed to the wrong setter is
     * not caught at compile time or here.
     */
    @SerializedName("FromCreditCard")
    private Card fromCreditCard;

    @SerializedName("ToCreditCard")
    private Card toCreditCard;

    @SerializedName("BeneficiaryIdentification")
    private Identification beneficiaryIdentification;

    @SerializedName("Amount")
    private Amount amount;

    /**
     * The setter stores the caller's mutable java.util.Date by reference, so changing that Date
     * afterwards changes what is serialized. Its JSON text depends on how the Gson instance
     * formats dates.
     */
    @SerializedName("Date")
    private Date date;

    /**
     * Free text, null until it is set.
     */
    @SerializedName("Explanation")
    private String explanation;


    @Override
    public Type getResponseType() {
        return new TypeToken<CompositionResponse<ConfirmEftFromCreditCardToCreditCardResponse>>() {
        }.getType();
    }

    public CardVerificationValues getCardVerificationValues() {
        return cardVerificationValues;
    }

    public void setCardVerificationValues(CardVerificationValues cardVerificationValues) {
        this.cardVerificationValues = cardVerificationValues;
    }

    public Card getFromCreditCard() {
        return fromCreditCard;
    }

    public void setFromCreditCard(Card fromCreditCard) {
        this.fromCreditCard = fromCreditCard;
    }

    public Card getToCreditCard() {
        return toCreditCard;
    }

    public void setToCreditCard(Card toCreditCard) {
        this.toCreditCard = toCreditCard;
    }

    public Identification getBeneficiaryIdentification() {
        return beneficiaryIdentification;
    }

    public void setBeneficiaryIdentification(Identification beneficiaryIdentification) {
        this.beneficiaryIdentification = beneficiaryIdentification;
    }

    public Amount getAmount() {
        return amount;
    }

    public void setAmount(Amount amount) {
        this.amount = amount;
    }

    public Date getDate() {
        return date;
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
}
