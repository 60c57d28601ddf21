/*
 * Wraps the WorkingType list read from the WorkingTypeList key; the getter hands back that list,
 * or null when the key is absent.
 */
package com.dorvevel.networking.model.response.hybrid;

import com.google.gson.annotations.SerializedName;
import com.dorvevel.networking.model.common.hybrid.WorkingType;

import java.util.List;

public class HibritGetWorkingTypesResponse extends HibritResponse {

    @SerializedName("WorkingTypeList")
    private List<WorkingType> WorkingTypeList;

    public List<WorkingType> getWorkingTypeList() {
        return WorkingTypeList;
    }
}
