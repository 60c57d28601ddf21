/*
 * Request that sends a transaction id fixed at construction under TransactionId.
 */
package com.dorvevel.networking.model.request.account;

import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.dorvevel.networking.model.request.CompositionRequest;

import java.lang.reflect.Type;

public class CreateSupportAccountApplicationRequest extends CompositionRequest {

    @SerializedName("TransactionId")
    private int mTransactionId;

    public CreateSupportAccountApplicationRequest(int transactionId) {
        mTransactionId = transactionId;
    }

    @Override
    public Type getResponseType() {
        // The token names CreateSupportAccountApplicationResponse directly rather than inside a
        // parameterized CompositionResponse, and that class itself extends CompositionResponse.
        return new TypeToken<CreateSupportAccountApplicationResponse>() {
        }.getType();
    }
}
