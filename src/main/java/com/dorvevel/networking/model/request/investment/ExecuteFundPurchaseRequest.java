package com.dorvevel.networking.model.request.investment;

import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.dorvevel.networking.model.request.BaseApprovalExecuteRequest;
import com.dorvevel.networking.model.response.CompositionResponse;
import com.dorvevel.networking.model.response.investment.ExecuteFundPurchaseResponse;

import java.lang.reflect.Type;

/**
 * Executes the confirmed fund purchase named by the confirmation's transaction id.
 */
public class ExecuteFundPurchaseRequest extends BaseApprovalExecuteRequest {
    @SerializedName("TransactionId")
    private final int mTransactionId;

    public ExecuteFundPurchaseRequest(int transactionId) {
        this.mTransactionId = transactionId;
    }

    @Override
    public Type getResponseType() {
        return new TypeToken<CompositionResponse<ExecuteFundPurchaseResponse>>() {
        }.getType();
    }
}
