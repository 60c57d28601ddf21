/*
 * Reads the current permission settings of one card by sending it under the key Card, and names
 * GetCardPermissionSettingsResponse inside CompositionResponse as the reply.
 * ExecuteCardPermissionSettingsRequest sends the same card key together with the changed settings.
 */
package com.dorvevel.networking.model.request.card;

import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.dorvevel.networking.model.common.Card;
import com.dorvevel.networking.model.request.CompositionRequest;
import com.dorvevel.networking.model.response.CompositionResponse;
import com.dorvevel.networking.model.response.card.GetCardPermissionSettingsResponse;

import java.lang.reflect.Type;

/**
 * Seçilen karttaki işlem ayarlarını getiren istek modeli.
 */
public class GetCardPermissionSettingsRequest extends CompositionRequest {
    /**
     * If left null, the card is omitted from the body under Gson's default settings.
     */
    @SerializedName("Card")
    private Card mCard;

    public Card getCard() {
        return mCard;
    }

    public void setCard(Card mCard) {
        this.mCard = mCard;
    }

    @Override
    public Type getResponseType() {
        return new TypeToken<CompositionResponse<GetCardPermissionSettingsResponse>>() {
        }.getType();
    }
}
