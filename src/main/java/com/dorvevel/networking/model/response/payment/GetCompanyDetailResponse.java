/*
 * Holds one company from the Company key of a reply, or null when that key is absent or null.
 */
package com.dorvevel.networking.model.response.payment;

import com.google.gson.annotations.SerializedName;
import com.dorvevel.networking.model.mbr.BillCompanyModel;

public class GetCompanyDetailResponse {

    @SerializedName("Company")
    private BillCompanyModel company;

    public BillCompanyModel getCompany() {
        return company;
    }

    public void setCompany(BillCompanyModel company) {
        this.company = company;
    }
}
