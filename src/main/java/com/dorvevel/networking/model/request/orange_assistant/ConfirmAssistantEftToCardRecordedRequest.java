/*
 * Extends the recorded IBAN request with a card under ToCreditCard, so it also inherits ToIBAN,
 * the recorded transfer id and name, and the shared EFT fields. Its reply type stays a
 * CompositionResponse wrapping ConfirmAssistantEftResponse.
 */
package com.dorvevel.networking.model.request.orange_assistant;

import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.dorvevel.networking.model.common.Card;
import com.dorvevel.networking.model.response.CompositionResponse;

import java.lang.reflect.Type;

public class ConfirmAssistantEftToCardRecordedRequest extends ConfirmAssistantEftToIbanRecordedRequest {

    @SerializedName("ToCreditCard")
    private Card mToCreditCard;

    public void setToCreditCard(Card mToCreditCard) {
        this.mToCreditCard = mToCreditCard;
    }

    @Override
    public Type getResponseType() {
        return new TypeToken<CompositionResponse<ConfirmAssistantEftResponse>>() {
        }.getType();
    }
}
