/*
 * Holds one town from JSON with a numeric code and a name; toString returns the name, so a list of
 * towns prints as their names.
 */
package com.dorvevel.networking.model.common.hybrid;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Town implements Serializable {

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

    @Override
    public String toString() {
        return Name;
    }
}
