/*
 * Holds the parsed body of an available times reply. It carries the time slots from the "Times"
 * key as key-value pairs, plus a waiting duration string. Both are read-only.
 */
package com.dorvevel.networking.model.response.siramatik;

import com.google.gson.annotations.SerializedName;
import com.dorvevel.networking.model.common.KeyValueModel;

import java.util.List;

public class SiramatikAvailableTimesResponse {

    @SerializedName("Times")
    private List<KeyValueModel> mTimesList;

    /**
     * The duration stays the raw JSON string, and no unit or format is applied here.
     */
    @SerializedName("BranchWaitingDuration")
    private String branchWaitingDuration;

    public String getBranchWaitingDuration() {
        return branchWaitingDuration;
    }

    public List<KeyValueModel> getTimesList() {
        return mTimesList;
    }
}
