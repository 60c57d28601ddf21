/*
 * Wraps the CompanyList array as a list of company items. The getter returns the stored list, not
 * a copy, and null if the key is missing.
 */
package com.dorvevel.networking.model.response.payment;

import com.google.gson.annotations.SerializedName;
import com.dorvevel.networking.model.mbr.BillCompanyListItemModel;

import java.util.List;

public class GetCompanyListResponse {

    @SerializedName("CompanyList")
    private List<BillCompanyListItemModel> companyList;

    public List<BillCompanyListItemModel> getCompanyList() {
        return companyList;
    }

    public void setCompanyList(List<BillCompanyListItemModel> companyList) {
        this.companyList = companyList;
    }
}
