/*
 * Carries the array that Gson fills from the ApplicationFormItemList key of the reply.
 */
package com.dorvevel.networking.model.response.activation;

import com.google.gson.annotations.SerializedName;
import com.dorvevel.networking.model.common.ApplicationFormItemList;

public class PublicApplicationFormsResponse {

    /**
     * The getter returns this array itself, not a copy, and it is null when the key is absent.
     */
    @SerializedName("ApplicationFormItemList")
    private ApplicationFormItemList[] ApplicationFormItemList;

    // Getter Methods
    public ApplicationFormItemList[] getApplicationFormItemList() {
        return ApplicationFormItemList;
    }

    // Setter Methods
    public void setApplicationFormItemList(ApplicationFormItemList[] ApplicationFormItemList) {
        this.ApplicationFormItemList = ApplicationFormItemList;
    }
}
