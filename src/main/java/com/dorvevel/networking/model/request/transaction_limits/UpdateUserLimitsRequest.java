/*
 * Sends a list of transaction limits under the JSON key LimitList and maps the reply to the same
 * CompositionResponse of UpdateUserLimitsResponse used by UpdateUserLimitsBySmsRequest, differing
 * from it only by having no SmsOtp field.
 */
package com.dorvevel.networking.model.request.transaction_limits;

import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.dorvevel.networking.model.ccs.TransactionLimitModel;
import com.dorvevel.networking.model.request.CompositionRequest;
import com.dorvevel.networking.model.response.CompositionResponse;
import com.dorvevel.networking.model.response.transaction_limits.UpdateUserLimitsResponse;

import java.lang.reflect.Type;
import java.util.List;

public class UpdateUserLimitsRequest extends CompositionRequest {

    @SerializedName("LimitList")
    private List<TransactionLimitModel> limitList;

    public List<TransactionLimitModel> getLimitList() {
        return limitList;
    }

    /**
     * Keeps the given list reference, not a copy.
     */
    public void setLimitList(List<TransactionLimitModel> limitList) {
        this.limitList = limitList;
    }

    @Override
    public Type getResponseType() {
        return new TypeToken<CompositionResponse<UpdateUserLimitsResponse>>() {
        }.getType();
    }
}
