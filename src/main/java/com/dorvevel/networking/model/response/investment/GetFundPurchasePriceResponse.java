/*
 * Carries FundPriceListItem entries parsed from the JSON key FundPriceList; Gson leaves the field
 * null when the key is missing, and the setter can swap in another list.
 */
package com.dorvevel.networking.model.response.investment;

import com.google.gson.annotations.SerializedName;
import com.dorvevel.networking.model.fon.FundPriceListItem;

import java.util.List;

public class GetFundPurchasePriceResponse {

    @SerializedName("FundPriceList")
    private List<FundPriceListItem> fundPriceList;

    public List<FundPriceListItem> getFundPriceList() {
        return fundPriceList;
    }

    public void setFundPriceList(List<FundPriceListItem> fundPriceList) {
        this.fundPriceList = fundPriceList;
    }
}
