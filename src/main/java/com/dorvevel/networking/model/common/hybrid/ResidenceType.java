/*
 * Holds one residence type with a numeric code and a name, both settable, and toString returns the
 * name, so a list of these prints as their names.
 */
package com.dorvevel.networking.model.common.hybrid;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ResidenceType implements Serializable {

    @SerializedName("Code")
    private long Code;

    @SerializedName("Name")
    private String Name;

    public long getCode() {
        return Code;
    }

    public String getName() {
        return Name;
    }

    public void setCode(long code) {
        Code = code;
    }

    public void setName(String name) {
        Name = name;
    }

    @Override
    public String toString() {
        return Name;
    }
}
