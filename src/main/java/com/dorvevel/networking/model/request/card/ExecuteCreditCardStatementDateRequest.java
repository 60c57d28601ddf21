/*
 * Requests a change of the statement date on a card by sending the card and a
 * StatementDatePreferenceType value. getResponseType names ExecuteCreditCardStatementDateResponse
 * inside CompositionResponse as the reply to parse.
 */
package com.dorvevel.networking.model.request.card;

import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.dorvevel.networking.model.common.Card;
import com.dorvevel.networking.model.common.StatementDatePreferenceType;
import com.dorvevel.networking.model.request.CompositionRequest;
import com.dorvevel.networking.model.response.CompositionResponse;
import com.dorvevel.networking.model.response.card.ExecuteCreditCardStatementDateResponse;

import java.lang.reflect.Type;

/**
 * Hesap Özeti Döküm Tarihi Değişikliği
 */
public class ExecuteCreditCardStatementDateRequest extends CompositionRequest {

    @SerializedName("Card")
    private Card mCard;
    /**
     * The key matches the type name, StatementDatePreferenceType, and is fixed by the annotation,
     * so renaming the Java field does not alter the JSON.
     */
    @SerializedName("StatementDatePreferenceType")
    private StatementDatePreferenceType mStatementDatePreferenceType;

    public Card getCard() {
        return mCard;
    }

    public void setCard(Card mCard) {
        this.mCard = mCard;
    }

    public StatementDatePreferenceType getStatementDatePreferenceType() {
        return mStatementDatePreferenceType;
    }

    public void setStatementDatePreferenceType(StatementDatePreferenceType mStatementDatePreferenceType) {
        this.mStatementDatePreferenceType = mStatementDatePreferenceType;
    }

    @Override
    public Type getResponseType() {
        // The anonymous TypeToken subclass keeps the nested generic argument through erasure, so
        // the wrapped reply type is known at parse time.
        return new TypeToken<CompositionResponse<ExecuteCreditCardStatementDateResponse>>() {
        }.getType();
    }
}
