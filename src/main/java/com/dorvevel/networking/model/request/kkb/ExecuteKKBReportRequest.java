package com.dorvevel.networking.model.request.kkb;

import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.dorvevel.networking.model.request.CompositionRequest;
import com.dorvevel.networking.model.response.CompositionResponse;
import com.dorvevel.networking.model.response.kkb.ExecuteKKBReportResponse;

import java.lang.reflect.Type;

/**
 * Orders the credit risk report that the confirm step prepared, by the transaction id its answer gave.
 */
public class ExecuteKKBReportRequest extends CompositionRequest {

    @SerializedName("TransactionId")
    private int transactionId;

    public int getTransactionId() {
        return transactionId;
    }

    public void setTransactionId(int transactionId) {
        this.transactionId = transactionId;
    }

    @Override
    public Type getResponseType() {
        return new TypeToken<CompositionResponse<ExecuteKKBReportResponse>>(){}.getType();
    }
}
