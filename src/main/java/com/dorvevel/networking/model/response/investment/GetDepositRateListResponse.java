/*
 * Pairs a DepositRateModel list with a map from Integer keys to label strings, both filled by Gson
 * from DepositRateList and TimeRangeList.
 */
package com.dorvevel.networking.model.response.investment;

import com.google.gson.annotations.SerializedName;
import com.dorvevel.networking.model.mbr.DepositRateModel;

import java.util.List;
import java.util.Map;

public class GetDepositRateListResponse {

    @SerializedName("DepositRateList")
    private List<DepositRateModel> depositRateList;

    /**
     * JSON object keys are strings, so Gson parses each one as an Integer: a key "30" becomes 30,
     * and a non-numeric key makes parsing fail.
     */
    @SerializedName("TimeRangeList")
    private Map<Integer, String> timeRangeList;

    public Map<Integer, String> getTimeRangeList() {
        return timeRangeList;
    }

    public void setTimeRangeList(Map<Integer, String> timeRangeList) {
        this.timeRangeList = timeRangeList;
    }

    public List<DepositRateModel> getDepositRateList() {
        return depositRateList;
    }

    public void setDepositRateList(List<DepositRateModel> depositRateList) {
        this.depositRateList = depositRateList;
    }
}
