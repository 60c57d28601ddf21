/*
 * Adds the Education list from EducationList; only Gson fills it, and it is null if the key is
 * absent.
 */
package com.dorvevel.networking.model.response.hybrid;

import com.google.gson.annotations.SerializedName;
import com.dorvevel.networking.model.common.hybrid.Education;

import java.util.List;

public class HibritGetEducationsResponse extends HibritResponse {

    @SerializedName("EducationList")
    private List<Education> EducationList;

    public List<Education> getEducationList() {
        return EducationList;
    }

}
