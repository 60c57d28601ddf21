package com.dorvevel.networking.model.request.payment;

import com.dorvevel.networking.model.request.CompositionRequest;
import com.google.gson.annotations.SerializedName;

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
}
