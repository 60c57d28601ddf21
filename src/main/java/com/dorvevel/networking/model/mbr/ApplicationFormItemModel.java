/*
 * Holds one application-form entry read from JSON: a numeric type id, a display name and a
 * priority.
 */
package com.dorvevel.networking.model.mbr;

import com.google.gson.annotations.SerializedName;

public class ApplicationFormItemModel {

    /**
     * A long, so ids beyond the int range fit.
     */
    @SerializedName("ApplicationTypeId")
    private long applicationTypeId;

    @SerializedName("ApplicationTypeName")
    private String applicationTypeName;

    /**
     * Only stored here; any sorting by priority is left to the caller. A missing key reads as 0.
     */
    @SerializedName("Priority")
    private int priority;

    public long getApplicationTypeId() {
        return applicationTypeId;
    }

    public void setApplicationTypeId(long applicationTypeId) {
        this.applicationTypeId = applicationTypeId;
    }

    public String getApplicationTypeName() {
        return applicationTypeName;
    }

    public void setApplicationTypeName(String applicationTypeName) {
        this.applicationTypeName = applicationTypeName;
    }

    public int getPriority() {
        return priority;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }
}
