/*
 * Holds a fund list with two totals, each filled by Gson from the key in its annotation and null
 * when that key is absent. Getters and setters pass references straight through.
 */
package com.dorvevel.networking.model.response.product;

import com.google.gson.annotations.SerializedName;
import com.dorvevel.networking.model.common.Amount;
import com.dorvevel.networking.model.fon.FundListItem;

import java.util.List;

public class GetFundListResponse {

    @SerializedName("FundList")
    private List<FundListItem> fundList;

    @SerializedName("TotalAmount")
    private Amount totalAmount;

    /**
     * TotalUSDAmount is read from its own key alongside TotalAmount; neither is computed from the
     * other or from fundList.
     */
    @SerializedName("TotalUSDAmount")
    private Amount totalUSDAmount;

    public List<FundListItem> getFundList() {
        return fundList;
    }

    public void setFundList(List<FundListItem> fundList) {
        this.fundList = fundList;
    }

    public Amount getTotalAmount() {
        return totalAmount;
    }

    public void setTotalAmount(Amount totalAmount) {
        this.totalAmount = totalAmount;
    }

    public Amount getTotalUSDAmount() {
        return totalUSDAmount;
    }

    public void setTotalUSDAmount(Amount totalUSDAmount) {
        this.totalUSDAmount = totalUSDAmount;
    }

}
