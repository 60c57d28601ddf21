/*
 * Requests the full card list by sending one CardListTransactionType value. It names
 * GetAllCardListResponse inside CompositionResponse as the reply to parse.
 */
package com.dorvevel.networking.model.request.card;

import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.dorvevel.networking.model.common.CardListTransactionType;
import com.dorvevel.networking.model.request.CompositionRequest;
import com.dorvevel.networking.model.response.CompositionResponse;
import com.dorvevel.networking.model.response.card.GetAllCardListResponse;

import java.lang.reflect.Type;

/**
 * Tüm kart bilgilerini alan istek modeli.
 */
public class GetAllCardListRequest extends CompositionRequest {

    /**
     * The JSON key is the short, lower-case trnId, not TransactionType, so that is the only name
     * the server sees for this value.
     */
    @SerializedName("trnId")
    private CardListTransactionType transactionType;

    @Override
    public Type getResponseType() {
        return new TypeToken<CompositionResponse<GetAllCardListResponse>>() {
        }.getType();
    }

    public CardListTransactionType getTransactionType() {
        return transactionType;
    }

    public void setTransactionType(CardListTransactionType transactionType) {
        this.transactionType = transactionType;
    }
}
