package com.dorvevel.networking.model.request.quick_menu;

import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.dorvevel.networking.model.common.Amount;
import com.dorvevel.networking.model.common.Card;
import com.dorvevel.networking.model.request.CompositionRequest;
import com.dorvevel.networking.model.response.CompositionResponse;
import com.dorvevel.networking.model.response.quick_menu.ConfirmPosPaymentLimitResponse;

import java.lang.reflect.Type;

/**
 * Asks to confirm a card's new POS payment limit; the answer carries the transaction id that execute sends.
 */
public class ConfirmPosPaymentLimitRequest extends CompositionRequest {

    @SerializedName("Amount")
    private Amount amount;
    @SerializedName("Card")
    private Card card;

    public void setAmount(Amount amount) {
        this.amount = amount;
    }

    public void setCard(Card card) {
        this.card = card;
    }

    @Override
    public Type getResponseType() {
        return new TypeToken<CompositionResponse<ConfirmPosPaymentLimitResponse>>() {}.getType();
    }
}
