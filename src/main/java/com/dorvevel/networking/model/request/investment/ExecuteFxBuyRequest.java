/*
 * Request to execute a foreign-exchange buy identified by a transaction id, built on the
 * approval-execute base, expecting CompositionResponse<ExecuteFxBuyResponse> back.
 */
package com.dorvevel.networking.model.request.investment;

import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.dorvevel.networking.model.request.BaseApprovalExecuteRequest;
import com.dorvevel.networking.model.response.CompositionResponse;
import com.dorvevel.networking.model.response.investment.ExecuteFxBuyResponse;

import java.lang.reflect.Type;

public class ExecuteFxBuyRequest extends BaseApprovalExecuteRequest {

    /**
     * Stored as a double, so Gson writes it as a decimal number: an id of 42 goes out as 42.0. It
     * stays 0.0 until setTransactionId is called.
     */
    @SerializedName("TransactionId")
    private double transactionId;

    public ExecuteFxBuyRequest() {

    }

    @Override
    public Type getResponseType() {
        return new TypeToken<CompositionResponse<ExecuteFxBuyResponse>>() {
        }.getType();
    }

    public double getTransactionId() {
        return transactionId;
    }

    public void setTransactionId(double transactionId) {
        this.transactionId = transactionId;
    }
}
