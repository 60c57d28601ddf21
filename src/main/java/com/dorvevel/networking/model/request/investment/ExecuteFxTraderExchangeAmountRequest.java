package com.dorvevel.networking.model.request.investment;

import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.dorvevel.networking.model.request.CompositionRequest;
import com.dorvevel.networking.model.response.CompositionResponse;
import com.dorvevel.networking.model.response.investment.ExecuteFxTraderExchangeAmountResponse;

import java.lang.reflect.Type;

/**
 * Executes the exchange that the amount request priced, by the transaction id its response gave
 * (written from its callers, the rate freeze screen and the chart fragment).
 */
public class ExecuteFxTraderExchangeAmountRequest extends CompositionRequest {

    @SerializedName("TransactionId")
    private int transactionId;

    public void setTransactionId(int transactionId) {
        this.transactionId = transactionId;
    }

    @Override
    public Type getResponseType() {
        return new TypeToken<CompositionResponse<ExecuteFxTraderExchangeAmountResponse>>() {
        }.getType();
    }
}
