/*
 * Request to execute a foreign-exchange sale by transaction id; unlike the buy request, it extends
 * CompositionRequest directly, and its reply is read as
 * CompositionResponse<ExecuteFxSellResponse>.
 */
package com.dorvevel.networking.model.request.investment;

import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.dorvevel.networking.model.request.CompositionRequest;
import com.dorvevel.networking.model.response.CompositionResponse;
import com.dorvevel.networking.model.response.investment.ExecuteFxSellResponse;

import java.lang.reflect.Type;

public class ExecuteFxSellRequest extends CompositionRequest {

    /**
     * Defaults to 0.0, because the no-argument constructor leaves it unset, so set it before
     * sending.
     */
    @SerializedName("TransactionId")
    private double transactionId;

    public ExecuteFxSellRequest() {

    }

    @Override
    public Type getResponseType() {
        return new TypeToken<CompositionResponse<ExecuteFxSellResponse>>() {
        }.getType();
    }

    public double getTransactionId() {
        return transactionId;
    }

    public void setTransactionId(double transactionId) {
        this.transactionId = transactionId;
    }
}
