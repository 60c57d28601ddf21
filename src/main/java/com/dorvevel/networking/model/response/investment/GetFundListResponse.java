/*
 * Holds the funds as FundPurchaseListItem entries from the JSON key FundList; the getter and
 * setter both work with the list by reference.
 */
package com.dorvevel.networking.model.response.investment;

import com.google.gson.annotations.SerializedName;
import com.dorvevel.networking.model.fon.FundPurchaseListItem;

import java.util.List;

public class GetFundListResponse {
    @SerializedName("FundList")
    private List<FundPurchaseListItem> fundList;

    public List<FundPurchaseListItem> getFundList() {
        return fundList;
    }

    public void setFundList(List<FundPurchaseListItem> fundList) {
        this.fundList = fundList;
    }
}
