/*
 * Asks for a card's payment balance. The only payload is the Card, sent under the key Card, and
 * the reply is read as CompositionResponse<CardPaymentBalanceResponse>.
 */
package com.dorvevel.networking.model.request.card;

import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.dorvevel.networking.model.common.Card;
import com.dorvevel.networking.model.request.CompositionRequest;
import com.dorvevel.networking.model.response.CompositionResponse;
import com.dorvevel.networking.model.response.card.CardPaymentBalanceResponse;

import java.lang.reflect.Type;

public class CardPaymentBalanceRequest extends CompositionRequest {
    /**
     * Write-only in this class: there is no getter, and the field stays null until setCard is
     * called.
     */
    @SerializedName("Card")
    private Card card;

    public void setCard(Card card) {
        this.card = card;
    }

    @Override
    public Type getResponseType() {
        return new TypeToken<CompositionResponse<CardPaymentBalanceResponse>>() {
        }.getType();
    }
}
