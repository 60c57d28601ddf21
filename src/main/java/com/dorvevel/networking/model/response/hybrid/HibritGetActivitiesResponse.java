package com.dorvevel.networking.model.response.hybrid;

import com.google.gson.annotations.SerializedName;
import com.dorvevel.networking.model.common.hybrid.ActivityArea;

import java.util.List;

/**
 * Adds the ActivityArea list from ActivityList; it is null when the key is absent and has no
 * setter.
 */
public class HibritGetActivitiesResponse extends HibritResponse {
    @SerializedName("ActivityList")
    private List<ActivityArea> ActivityList;

    public List<ActivityArea> getActivityList() {
        return ActivityList;
    }
}
