/*
 * Adds the Profession list sent under JobList; no setter exists, and a missing key leaves it null.
 */
package com.dorvevel.networking.model.response.hybrid;

import com.google.gson.annotations.SerializedName;
import com.dorvevel.networking.model.common.hybrid.Profession;

import java.util.List;

public class HibritGetJobsResponse extends HibritResponse {
    @SerializedName("JobList")
    private List<Profession> JobList;

    public List<Profession> getJobList() {
        return JobList;
    }

}
