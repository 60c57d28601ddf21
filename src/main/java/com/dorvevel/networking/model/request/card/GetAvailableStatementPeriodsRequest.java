/*
 * Fetches the available statement periods of a credit card by sending that card under the key
 * CreditCard. The reply is parsed as GetAvailableStatementPeriodsResponse inside
 * CompositionResponse.
 */
package com.dorvevel.networking.model.request.card;

import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.dorvevel.networking.model.common.Card;
import com.dorvevel.networking.model.request.CompositionRequest;
import com.dorvevel.networking.model.response.CompositionResponse;
import com.dorvevel.networking.model.response.card.GetAvailableStatementPeriodsResponse;

import java.lang.reflect.Type;

/**
 * Kredi kartı hesap özeti dönemlerini getiren istek modeli.
 */
public class GetAvailableStatementPeriodsRequest extends CompositionRequest {
    @SerializedName("CreditCard")
    private Card creditCard;

    public Card getCreditCard() {
        return creditCard;
    }

    public void setCreditCard(Card creditCard) {
        this.creditCard = creditCard;
    }

    @Override
    public Type getResponseType() {
        // The anonymous TypeToken subclass keeps the nested generic argument through erasure.
        return new TypeToken<CompositionResponse<GetAvailableStatementPeriodsResponse>>() {
        }.getType();
    }
}
