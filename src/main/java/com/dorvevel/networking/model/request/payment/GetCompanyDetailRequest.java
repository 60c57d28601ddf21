package com.dorvevel.networking.model.request.payment;

import com.dorvevel.networking.model.request.CompositionRequest;
import com.dorvevel.networking.model.response.CompositionResponse;
import com.dorvevel.networking.model.response.payment.GetCompanyDetailResponse;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

/**
 * A request body the backend exchanges under these keys.
 */
public class GetCompanyDetailRequest extends CompositionRequest {

    @SerializedName("CompanyId")
    private long companyId;

    public long getCompanyId() {
        return companyId;
    }

    public void setCompanyId(long companyId) {
        this.companyId = companyId;
    }

    @Override
    public Type getResponseType() {
        return new TypeToken<CompositionResponse<GetCompanyDetailResponse>>() {
        }.getType();
    }
}
