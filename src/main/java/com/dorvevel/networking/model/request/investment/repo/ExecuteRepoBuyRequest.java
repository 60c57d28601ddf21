package com.dorvevel.networking.model.request.investment.repo;

import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.dorvevel.networking.model.request.BaseApprovalExecuteRequest;
import com.dorvevel.networking.model.response.CompositionResponse;
import com.dorvevel.networking.model.response.investment.repo.ExecuteRepoBuyResponse;

import java.lang.reflect.Type;

/**
 * Executes the confirmed repo purchase named by the confirm answer's transaction id.
 */
public class ExecuteRepoBuyRequest extends BaseApprovalExecuteRequest {
    @SerializedName("TransactionId")
    private int transactionId;

    @Override
    public Type getResponseType() {
        return new TypeToken<CompositionResponse<ExecuteRepoBuyResponse>>() {
        }.getType();
    }

    public void setTransactionId(int transactionId) {
        this.transactionId = transactionId;
    }
}
