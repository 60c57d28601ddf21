/*
 * Holds the FundPurchaseType values read from the JSON key FundPurchaseTypeList; the getter
 * returns the stored list itself, so any change a caller makes to it shows up in this object.
 */
package com.dorvevel.networking.model.response.investment;

import com.google.gson.annotations.SerializedName;
import com.dorvevel.networking.model.fon.FundPurchaseType;

import java.util.List;

public class GetFundPurchaseTypeResponse {

    @SerializedName("FundPurchaseTypeList")
    private List<FundPurchaseType> fundPurchaseTypeList;

    public List<FundPurchaseType> getFundPurchaseTypeList() {
        return fundPurchaseTypeList;
    }

    public void setFundPurchaseTypeList(List<FundPurchaseType> fundPurchaseTypeList) {
        this.fundPurchaseTypeList = fundPurchaseTypeList;
    }
}
