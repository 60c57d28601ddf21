/*
 * Asks for the statement campaigns of one card. The Card, sent under the key Card, is its whole
 * payload, and replies are read as CompositionResponse<CardStatementCampaignsResponse>.
 */
package com.dorvevel.networking.model.request.card;

import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.dorvevel.networking.model.common.Card;
import com.dorvevel.networking.model.request.CompositionRequest;
import com.dorvevel.networking.model.response.CompositionResponse;
import com.dorvevel.networking.model.response.card.CardStatementCampaignsResponse;

import java.lang.reflect.Type;

public class CardStatementCampaignsRequest extends CompositionRequest {


    /**
     * Null until setCard runs. There is no getter, so this object is only filled and handed on.
     */
    @SerializedName("Card")
    private Card card;

    public void setCard(Card card) {
        this.card = card;
    }

    @Override
    public Type getResponseType() {
        return new TypeToken<CompositionResponse<CardStatementCampaignsResponse>>() {
        }.getType();
    }
}
