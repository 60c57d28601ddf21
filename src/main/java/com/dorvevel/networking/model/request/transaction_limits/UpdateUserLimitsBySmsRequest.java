/*
 * Carries a new set of transaction limits together with an SMS one-time code, serialized under the
 * JSON keys SmsOtp and LimitList, and declares that the reply parses as a CompositionResponse
 * wrapping UpdateUserLimitsResponse.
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

public class UpdateUserLimitsBySmsRequest extends CompositionRequest {

    @SerializedName("SmsOtp")
    private String smsOtp;

    @SerializedName("LimitList")
    private List<TransactionLimitModel> limitList;

    public String getSmsOtp() {
        return smsOtp;
    }

    public void setSmsOtp(String smsOtp) {
        this.smsOtp = smsOtp;
    }

    public List<TransactionLimitModel> getLimitList() {
        return limitList;
    }

    /**
     * Stores the caller's list itself rather than a copy, so later changes the caller makes to
     * that list show through this request.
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
