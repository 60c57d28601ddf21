/*
 * Execute-step request for a card payment. It adds a transaction id under TransactionId to
 * whatever BaseApprovalExecuteRequest carries and expects
 * CompositionResponse<CardPaymentMineConfirmExecuteResponse>.
 */
package com.dorvevel.networking.model.request.card;

import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.dorvevel.networking.model.request.BaseApprovalExecuteRequest;
import com.dorvevel.networking.model.response.CompositionResponse;
import com.dorvevel.networking.model.response.card.CardPaymentMineConfirmExecuteResponse;

import java.lang.reflect.Type;

public class CardPaymentMineExecuteRequest extends BaseApprovalExecuteRequest {

    /**
     * Held as a String here, while CardPaymentsOtherIngExecuteRequest uses a primitive long for
     * the same key. Null until it is set.
     */
    @SerializedName("TransactionId")
    private String transactionId;

    public void setTransactionId(String transactionId) {
        this.transactionId = transactionId;
    }

    @Override
    public Type getResponseType() {
        return new TypeToken<CompositionResponse<CardPaymentMineConfirmExecuteResponse>>() {
        }.getType();
    }
}
