/*
 * Confirm request for the OtherIng card payment. It sends Card, FromAccount and Amount and expects
 * CompositionResponse<CardPaymentOtherIngConfirmResponse>.
 */
package com.dorvevel.networking.model.request.card;

import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.dorvevel.networking.model.common.Account;
import com.dorvevel.networking.model.common.Amount;
import com.dorvevel.networking.model.common.Card;
import com.dorvevel.networking.model.request.CompositionRequest;
import com.dorvevel.networking.model.response.CompositionResponse;
import com.dorvevel.networking.model.response.card.CardPaymentOtherIngConfirmResponse;

import java.lang.reflect.Type;

public class CardPaymentsOtherIngConfirmRequest extends CompositionRequest {


    /**
     * All three fields are write-only and stay null until their setters run.
     */
    @SerializedName("Card")
    private Card card;
    /**
     * Unlike CardPaymentsMineConfirmExecuteRequest, this class sends the account only under
     * FromAccount. It has no Account key and no record fields.
     */
    @SerializedName("FromAccount")
    private Account fromAccount;
    @SerializedName("Amount")
    private Amount amount;

    public void setCard(Card card) {
        this.card = card;
    }

    public void setFromAccount(Account fromAccount) {
        this.fromAccount = fromAccount;
    }

    public void setAmount(Amount amount) {
        this.amount = amount;
    }

    @Override
    public Type getResponseType() {
        return new TypeToken<CompositionResponse<CardPaymentOtherIngConfirmResponse>>() {
        }.getType();
    }
}
