/*
 * Holds the parsed body of a reply that lists application form items. Gson fills the single list
 * field from the "ApplicationFormItemList" key.
 */
package com.dorvevel.networking.model.response.public_application_forms;

import com.google.gson.annotations.SerializedName;
import com.dorvevel.networking.model.mbr.ApplicationFormItemModel;

import java.util.List;

public class GetPublicApplicationFormListResponse {
    @SerializedName("ApplicationFormItemList")
    private List<ApplicationFormItemModel> applicationFormItemList;

    /**
     * Returns the list as parsed, which is null if the key was absent.
     */
    public List<ApplicationFormItemModel> getApplicationFormItemList() {
        return applicationFormItemList;
    }

    public void setApplicationFormItemList(List<ApplicationFormItemModel> applicationFormItemList) {
        this.applicationFormItemList = applicationFormItemList;
    }
}
