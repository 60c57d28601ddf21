/*
 * Holds a decoded reply made of a list of SecuritiesOverallItemModel rows and one Amount total.
 * Gson writes both fields directly by reflection, so the setters serve only code that builds or
 * edits an instance itself.
 */
package com.dorvevel.networking.model.response.account;

import com.google.gson.annotations.SerializedName;
import com.dorvevel.networking.model.common.Amount;
import com.dorvevel.networking.model.mbr.SecuritiesOverallItemModel;

import java.util.List;

public class GetSecuritiesOverallDetailResponse {

    /**
     * If "OverallList" is missing, this stays null rather than an empty list, so check it before
     * iterating.
     */
    @SerializedName("OverallList")
    private List<SecuritiesOverallItemModel> overallList;

    /**
     * Gson matches keys case-sensitively, so this string must equal the server key exactly as
     * written.
     */
    @SerializedName("TotalPortfoilo")
    private Amount totalPortfoilo;

    public List<SecuritiesOverallItemModel> getOverallList() {
        return overallList;
    }

    public void setOverallList(List<SecuritiesOverallItemModel> overallList) {
        this.overallList = overallList;
    }

    public Amount getTotalPortfoilo() {
        return totalPortfoilo;
    }

    public void setTotalPortfoilo(Amount totalPortfoilo) {
        this.totalPortfoilo = totalPortfoilo;
    }
}
