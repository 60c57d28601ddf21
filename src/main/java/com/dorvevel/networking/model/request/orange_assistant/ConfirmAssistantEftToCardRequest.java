/*
 * Concrete confirm request that adds a destination card under the JSON key ToCreditCard to the
 * shared ConfirmAssistantEftRequest fields, and names ConfirmAssistantEftResponse as the reply
 * payload.
 */
package com.dorvevel.networking.model.request.orange_assistant;

import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.dorvevel.networking.model.common.Card;
import com.dorvevel.networking.model.response.CompositionResponse;

import java.lang.reflect.Type;

public class ConfirmAssistantEftToCardRequest extends ConfirmAssistantEftRequest {

    @SerializedName("ToCreditCard")
    private Card mToCreditCard;

    public void setToCreditCard(Card mToCreditCard) {
        this.mToCreditCard = mToCreditCard;
    }

    @Override
    public Type getResponseType() {
        // Same reply type as the IBAN variant.
        return new TypeToken<CompositionResponse<ConfirmAssistantEftResponse>>() {
        }.getType();
    }
}
