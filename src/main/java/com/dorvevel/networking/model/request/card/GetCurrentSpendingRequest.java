package com.dorvevel.networking.model.request.card;

import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.dorvevel.networking.model.common.Card;
import com.dorvevel.networking.model.request.CompositionRequest;
import com.dorvevel.networking.model.response.CompositionResponse;
import com.dorvevel.networking.model.response.card.GetCurrentSpendingResponse;

import java.lang.reflect.Type;

/**
 * The card whose current spending (card/transactions/current) are asked for.
 */
public class GetCurrentSpendingRequest extends CompositionRequest {
    @SerializedName("Card")
    private Card card;

    public Card getCard() {
        return card;
    }

    public void setCard(Card card) {
        this.card = card;
    }

    @Override
    public Type getResponseType() {
        return new TypeToken<CompositionResponse<GetCurrentSpendingResponse>>() {
        }.getType();
    }
}
