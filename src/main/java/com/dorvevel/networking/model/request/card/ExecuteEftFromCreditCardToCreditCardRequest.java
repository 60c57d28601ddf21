/*
 * Runs an EFT from a credit card to another credit card by sending a transaction id and the card
 * verification values. The reply type is ExecuteEftFromCreditCardToCreditCardResponse inside
 * CompositionResponse.
 */
package com.dorvevel.networking.model.request.card;

import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.dorvevel.networking.model.common.CardVerificationValues;
import com.dorvevel.networking.model.request.CompositionRequest;
import com.dorvevel.networking.model.response.CompositionResponse;
import com.dorvevel.networking.model.response.card.ExecuteEftFromCreditCardToCreditCardResponse;

import java.lang.reflect.Type;

/**
 * Kredi Kartından Kredi Kartına EFT İşlemi.
 */
public class ExecuteEftFromCreditCardToCreditCardRequest extends CompositionRequest {

    /**
     * This is a boxed Long, so it can be null; under Gson's default settings a null id is left out
     * of the body instead of being sent as 0.
     */
    @SerializedName("TransactionId")
    private Long transactionId;
    @SerializedName("CardVerificationValues")
    private CardVerificationValues cardVerificationValues;

    public Long getTransactionId() {
        return transactionId;
    }

    public void setTransactionId(Long transactionId) {
        this.transactionId = transactionId;
    }

    public CardVerificationValues getCardVerificationValues() {
        return cardVerificationValues;
    }

    public void setCardVerificationValues(CardVerificationValues cardVerificationValues) {
        this.cardVerificationValues = cardVerificationValues;
    }

    @Override
    public Type getResponseType() {
        // The anonymous TypeToken subclass keeps the wrapped response type so the reply can be
        // parsed generically.
        return new TypeToken<CompositionResponse<ExecuteEftFromCreditCardToCreditCardResponse>>() {
        }.getType();
    }
}
