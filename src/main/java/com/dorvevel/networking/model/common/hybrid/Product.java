/*
 * Holds one product entry from JSON with its code, names and status strings, plus a selection flag
 * the app can toggle through setIsSelected. Status and ApplicationStatus stay raw Strings here, so
 * no enum check applies to them, unlike HybridProductStatus in ProductDetail.
 */
package com.dorvevel.networking.model.common.hybrid;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Product implements Serializable {

    @SerializedName("Code")
    private String Code;

    @SerializedName("ApplicationStatus")
    private String ApplicationStatus;

    @SerializedName("Status")
    private String Status;

    @SerializedName("Name")
    private String Name;

    @SerializedName("Description")
    private String Description;

    @SerializedName("IsSelected")
    private boolean IsSelected;


    public String getDescription() {
        return Description;
    }

    public String getName() {
        return Name;
    }

    public String getApplicationStatus() {
        return ApplicationStatus;
    }

    public String getCode() {
        return Code;
    }

    public boolean getIsSelected() {
        return IsSelected;
    }

    public String getStatus() {
        return Status;
    }

    public void setIsSelected(boolean selected) {
        IsSelected = selected;
    }

    /**
     * Name and Description can be overwritten locally; Gson does not use these setters when
     * parsing.
     */
    public void setName(String name) {
        Name = name;
    }

    public void setDescription(String description) {
        Description = description;
    }
}
