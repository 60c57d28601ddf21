/*
 * Executes an instalment cash transaction by sending only its id. No payload is expected back:
 * getResponseType declares CompositionResponse wrapping EmptyResponse.
 */
package com.dorvevel.networking.model.request.card;

import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.dorvevel.networking.model.request.CompositionRequest;
import com.dorvevel.networking.model.request.orange_assistant.EmptyResponse;
import com.dorvevel.networking.model.response.CompositionResponse;

import java.lang.reflect.Type;

/**
 * Taksitli nakit işlemini gerçekleştiren istek modeli
 */
public class ExecuteInstallmentCashRequest extends CompositionRequest {

    /**
     * This is an int rather than a long and has a setter only; if the setter is never called,
     * TransactionId is sent as 0.
     */
    @SerializedName("TransactionId")
    private int transactionId;

    public void setTransactionId(int transactionId) {
        this.transactionId = transactionId;
    }

    @Override
    public Type getResponseType() {
        return new TypeToken<CompositionResponse<EmptyResponse>>() {
        }.getType();
    }
}
