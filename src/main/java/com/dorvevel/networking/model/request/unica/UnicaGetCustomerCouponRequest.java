/*
 * Sends one CompanyID string and reads the reply as a CompositionResponse wrapping
 * UnicaGetCustomerCouponResponse.
 */
package com.dorvevel.networking.model.request.unica;

import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.dorvevel.networking.model.request.CompositionRequest;
import com.dorvevel.networking.model.response.CompositionResponse;
import com.dorvevel.networking.model.response.unica.UnicaGetCustomerCouponResponse;

import java.lang.reflect.Type;

public class UnicaGetCustomerCouponRequest extends CompositionRequest {

    /**
     * Serialized as CompanyID with that spelling, while the accessors spell it getCompanyId and
     * setCompanyId; renaming the Java field leaves the JSON key unchanged.
     */
    @SerializedName("CompanyID")
    private String mCompanyId;

    public String getCompanyId() {
        return mCompanyId;
    }

    public void setCompanyId(String companyId) {
        mCompanyId = companyId;
    }

    @Override
    public Type getResponseType() {
        return new TypeToken<CompositionResponse<UnicaGetCustomerCouponResponse>>() {
        }.getType();
    }
}
