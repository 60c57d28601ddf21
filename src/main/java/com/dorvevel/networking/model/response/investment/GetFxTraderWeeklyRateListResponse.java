/*
 * Holds a weekly rate series as period labels from PeriodList and FxTraderRateModel entries from
 * RateList, using the shared chart base type.
 */
package com.dorvevel.networking.model.response.investment;

import com.google.gson.annotations.SerializedName;
import com.dorvevel.networking.model.mbr.FxTraderRateModel;

import java.io.Serializable;
import java.util.List;

public class GetFxTraderWeeklyRateListResponse extends GetFxTraderChartBaseResponse implements  Serializable {

    /**
     * Nothing here keeps this list paired with RateList; both are filled independently and are
     * null if their key is missing.
     */
    @SerializedName("PeriodList")
    private List<String> periodList;

    @SerializedName("RateList")
    private List<FxTraderRateModel> rateList;

    public List<String> getPeriodList() {
        return periodList;
    }

    public void setPeriodList(List<String> periodList) {
        this.periodList = periodList;
    }

    public List<FxTraderRateModel> getRateList() {
        return rateList;
    }

    public void setRateList(List<FxTraderRateModel> rateList) {
        this.rateList = rateList;
    }
}
