package com.dorvevel.networking.model.request.card;

import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.dorvevel.networking.model.common.Card;
import com.dorvevel.networking.model.request.CompositionRequest;
import com.dorvevel.networking.model.response.CompositionResponse;
import com.dorvevel.networking.model.response.card.GetAwaitingProvisionsResponse;

import java.lang.reflect.Type;

/**
 * The card whose awaiting provisions (card/transactions/awaiting) are asked for.
 */
public class GetAwaitingProvisionsRequest extends CompositionRequest {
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
        return new TypeToken<CompositionResponse<GetAwaitingProvisionsResponse>>() {
        }.getType();
    }
}
