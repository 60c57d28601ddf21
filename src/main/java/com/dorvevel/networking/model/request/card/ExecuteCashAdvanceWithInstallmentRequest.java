/*
 * Has the same shape as the plain cash advance request, a TransactionId plus
 * CardVerificationValues, for a cash advance taken in instalments. In code the two differ only by
 * the response type, ExecuteCashAdvanceWithInstallmentResponse, which getResponseType returns.
 */
package com.dorvevel.networking.model.request.card;

import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.dorvevel.networking.model.common.CardVerificationValues;
import com.dorvevel.networking.model.request.CompositionRequest;
import com.dorvevel.networking.model.response.CompositionResponse;
import com.dorvevel.networking.model.response.card.ExecuteCashAdvanceWithInstallmentResponse;

import java.lang.reflect.Type;

/**
 * Kredi Kartlı Taksit Dahilli Nakit Avans İşlemi
 */
public class ExecuteCashAdvanceWithInstallmentRequest extends CompositionRequest {

    /**
     * This is a primitive long, so an id that was never set is sent as 0 rather than left out.
     */
    @SerializedName("TransactionId")
    private long mTransactionId;
    @SerializedName("CardVerificationValues")
    private CardVerificationValues mCardVerificationValues;

    @Override
    public Type getResponseType() {
        // The anonymous TypeToken subclass keeps the wrapped response type through erasure, which
        // a plain class literal could not do.
        return new TypeToken<CompositionResponse<ExecuteCashAdvanceWithInstallmentResponse>>() {
        }.getType();
    }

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
}
