/*
 * Starts a credit card cash advance by sending a transaction id plus the card verification values.
 * The reply is declared as ExecuteCashAdvanceResponse inside CompositionResponse.
 */
package com.dorvevel.networking.model.request.card;

import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.dorvevel.networking.model.common.CardVerificationValues;
import com.dorvevel.networking.model.request.CompositionRequest;
import com.dorvevel.networking.model.response.CompositionResponse;
import com.dorvevel.networking.model.response.card.ExecuteCashAdvanceResponse;

import java.io.Serializable;
import java.lang.reflect.Type;

/**
 * Kredi Kartlı Nakit Avans İşlemi başlatma sürecini simüle eden istek modeli.
 */
public class ExecuteCashAdvanceRequest extends CompositionRequest implements Serializable {

    /**
     * This is a primitive long, so if setTransactionId is never called the body carries
     * TransactionId 0; the EFT requests instead use a boxed Long, which stays null.
     */
    @SerializedName("TransactionId")
    private long mTransactionId;
    @SerializedName("CardVerificationValues")
    private CardVerificationValues mCardVerificationValues;

    public long getTransactionId() {
        return mTransactionId;
    }

    public void setTransactionId(long mTransactionId) {
        this.mTransactionId = mTransactionId;
    }

    public CardVerificationValues getCardVerificationValues() {
        return mCardVerificationValues;
    }

    public void setCardVerificationValues(CardVerificationValues mCardVerificationValues) {
        this.mCardVerificationValues = mCardVerificationValues;
    }

    @Override
    public Type getResponseType() {
        // The anonymous TypeToken subclass preserves the generic argument, so the wrapped reply
        // type survives erasure.
        return new TypeToken<CompositionResponse<ExecuteCashAdvanceResponse>>() {
        }.getType();
    }
}
