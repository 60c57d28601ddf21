/*
 * Carries a transaction id under the JSON key TransactionId and names
 * CompositionResponse<ExecuteFundPurchaseResponse> as its reply type; any other body fields come
 * from BaseApprovalExecuteRequest.
 */
package com.dorvevel.networking.model.request.investment.fund;

import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.dorvevel.networking.model.request.BaseApprovalExecuteRequest;
import com.dorvevel.networking.model.response.CompositionResponse;
import com.dorvevel.networking.model.response.investment.ExecuteFundPurchaseResponse;

import java.lang.reflect.Type;

public class ExecuteFundPurchaseRequest extends BaseApprovalExecuteRequest {

    /**
     * A primitive long, so an id that is never set is written as 0 rather than left out of the
     * JSON.
     */
    @SerializedName("TransactionId")
    private long mTransactionId;

    @Override
    public Type getResponseType() {
        return new TypeToken<CompositionResponse<ExecuteFundPurchaseResponse>>(){}.getType();
    }

    public long getmTransactionId() {
        return mTransactionId;
    }

    public void setmTransactionId(long mTransactionId) {
        this.mTransactionId = mTransactionId;
    }
}
