/*
 * Holds a six-month rate series as period label strings from PeriodList and FxTraderRateModel
 * entries from RateList, typed under the shared chart base.
 */
package com.dorvevel.networking.model.response.investment;

import com.google.gson.annotations.SerializedName;
import com.dorvevel.networking.model.mbr.FxTraderRateModel;

import java.io.Serializable;
import java.util.List;

public class GetFxTraderSixMonthsRateListResponse extends GetFxTraderChartBaseResponse implements Serializable {

    /**
     * This list and RateList are separate fields; nothing checks that they have the same length or
     * that index i in one matches index i in the other.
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
