/*
 * Holds a single application type entry read by Gson: its name, numeric id and priority. The int
 * fields are primitive, so a missing JSON key reads as 0.
 */
package com.dorvevel.networking.model.common;

import com.google.gson.annotations.SerializedName;

public class ApplicationFormItemList {

    @SerializedName("ApplicationTypeName")
    private String ApplicationTypeName;
    @SerializedName("ApplicationTypeId")
    private int ApplicationTypeId;
    @SerializedName("Priority")
    private int Priority;


    public ApplicationFormItemList() {
    }

    public String getApplicationTypeName() {
        return ApplicationTypeName;
    }

    public void setApplicationTypeName(String applicationTypeName) {
        // Fields are capitalised, so setters assign them without this. and no clash with the
        // lowercase parameter arises.
        ApplicationTypeName = applicationTypeName;
    }

    public int getApplicationTypeId() {
        return ApplicationTypeId;
    }

    public void setApplicationTypeId(int applicationTypeId) {
        ApplicationTypeId = applicationTypeId;
    }

    public int getPriority() {
        return Priority;
    }

    public void setPriority(int priority) {
        Priority = priority;
    }
}
