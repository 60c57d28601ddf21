package com.dorvevel.networking.model.request.account.accountactivate;

import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.dorvevel.networking.model.request.CompositionRequest;
import com.dorvevel.networking.model.response.CompositionResponse;
import com.dorvevel.networking.model.response.account.ExecuteHoldAccountRemovingResponse;

import java.lang.reflect.Type;

/**
 * The execute step of a hold removal: the transaction id that the confirm step returned.
 */
public class ExecuteHoldAccountRemovingRequest extends CompositionRequest {

    @SerializedName("TransactionId")
    private int transactionId;

    public void setTransactionId(int transactionId) {
        this.transactionId = transactionId;
    }

    @Override
    public Type getResponseType() {
        return new TypeToken<CompositionResponse<ExecuteHoldAccountRemovingResponse>>() {
        }.getType();
    }
}
