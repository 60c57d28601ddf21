/*
 * Requests the details of a virtual card. The caller sets the card, and it is sent under the key
 * Card.
 */
package com.dorvevel.networking.model.request.card;

import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.dorvevel.networking.model.common.Card;
import com.dorvevel.networking.model.request.CompositionRequest;
import com.dorvevel.networking.model.response.CompositionResponse;
import com.dorvevel.networking.model.response.card.VirtualCardDetailResponse;

import java.lang.reflect.Type;

public class VirtualCardDetailRequest extends CompositionRequest {

    /**
     * The field has only a setter, so its value is set by the caller and then read when Gson
     * serializes the request.
     */
    @SerializedName("Card")
    private Card card;

    /**
     * Call this before sending, because otherwise the card is null and default Gson omits it.
     */
    public void setCard(Card card) {
        this.card = card;
    }

    @Override
    public Type getResponseType() {
        return new TypeToken<CompositionResponse<VirtualCardDetailResponse>>() {
        }.getType();
    }
}
