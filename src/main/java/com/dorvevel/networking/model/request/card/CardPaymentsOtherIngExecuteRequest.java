/*
 * Execute-step request that adds a numeric TransactionId to the BaseApprovalExecuteRequest
 * payload. It expects CompositionResponse<CardPaymentOtherIngExecuteResponse>.
 */
package com.dorvevel.networking.model.request.card;

import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.dorvevel.networking.model.request.BaseApprovalExecuteRequest;
import com.dorvevel.networking.model.response.CompositionResponse;
import com.dorvevel.networking.model.response.card.CardPaymentOtherIngExecuteResponse;

import java.lang.reflect.Type;

public class CardPaymentsOtherIngExecuteRequest extends BaseApprovalExecuteRequest {

    /**
     * A primitive long, so it is never null and holds 0 if setTransactionId is not called before
     * the request is serialized.
     */
    @SerializedName("TransactionId")
    private long transactionId;

    public void setTransactionId(long transactionId) {
        this.transactionId = transactionId;
    }

    @Override
    public Type getResponseType() {
        return new TypeToken<CompositionResponse<CardPaymentOtherIngExecuteResponse>>() {
        }.getType();
    }
}
