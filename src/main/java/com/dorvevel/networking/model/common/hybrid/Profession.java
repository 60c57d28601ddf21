/*
 * Holds one profession choice from JSON with a numeric code, a name, and a minimum education value
 * read from the Min_Education key; toString returns the name.
 */
package com.dorvevel.networking.model.common.hybrid;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Profession implements Serializable {
    @SerializedName("Code")
    private long Code;

    @SerializedName("Name")
    private String Name;

    @SerializedName("Min_Education")
    private int MinEducation;

    public long getCode() {
        return Code;
    }

    public String getName() {
        return Name;
    }

    public int getMinEducation() {
        return MinEducation;
    }

    @Override
    public String toString() {
        return Name;
    }
}
