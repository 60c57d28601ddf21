/*
 * Asks for a fund sale, identified by a transaction id, to be carried out, and declares
 * CompositionResponse<ExecuteFundSaleResponse> as the reply type.
 */
package com.dorvevel.networking.model.request.investment;

import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.dorvevel.networking.model.request.BaseApprovalExecuteRequest;
import com.dorvevel.networking.model.response.CompositionResponse;
import com.dorvevel.networking.model.response.investment.ExecuteFundSaleResponse;

import java.lang.reflect.Type;

public class ExecuteFundSaleRequest extends BaseApprovalExecuteRequest {
    @SerializedName("TransactionId")
    private long mTransactionId;

    /**
     * The id is fixed at construction and has no setter, so another transaction needs a new
     * request.
     */
    public ExecuteFundSaleRequest(long transactionId) {
        super();
        this.mTransactionId = transactionId;
    }

    @Override
    public Type getResponseType() {
        return new TypeToken<CompositionResponse<ExecuteFundSaleResponse>>() {
        }.getType();
    }
}
