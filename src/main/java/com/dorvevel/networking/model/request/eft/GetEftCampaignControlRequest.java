package com.dorvevel.networking.model.request.eft;

import com.dorvevel.networking.model.request.CompositionRequest;
import com.dorvevel.networking.model.response.CompositionResponse;
import com.dorvevel.networking.model.response.eft.GetEftCampaignControlResponse;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

/**
 * Asks whether an EFT transaction qualifies for the retention campaign; answered with
 * GetEftCampaignControlResponse.
 */
public class GetEftCampaignControlRequest extends CompositionRequest {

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
        return new TypeToken<CompositionResponse<GetEftCampaignControlResponse>>() {
        }.getType();
    }
}
