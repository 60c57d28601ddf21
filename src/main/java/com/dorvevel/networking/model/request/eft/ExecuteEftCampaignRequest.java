package com.dorvevel.networking.model.request.eft;

import com.dorvevel.networking.model.request.CompositionRequest;
import com.dorvevel.networking.model.response.CompositionResponse;
import com.dorvevel.networking.model.response.eft.ExecuteEftCampaignResponse;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

/**
 * A request body the backend exchanges under these keys.
 */
public class ExecuteEftCampaignRequest extends CompositionRequest {

    @SerializedName("TransactionId")
    private long transactionId;

    public long getTransactionId() {
        return transactionId;
    }

    public void setTransactionId(long transactionId) {
        this.transactionId = transactionId;
    }

    @Override
    public Type getResponseType() {
        return new TypeToken<CompositionResponse<ExecuteEftCampaignResponse>>() {
        }.getType();
    }
}
