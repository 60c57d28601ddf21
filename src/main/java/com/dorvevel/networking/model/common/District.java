package com.dorvevel.networking.model.common;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

/**
 * A district of a town, as the district list returns it (like Town: code and name).
 */
public class District implements Serializable {
    @SerializedName("Code")
    private long code;

    @SerializedName("Name")
    private String name;

    public long getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    /** Display text is the name. */
    @Override
    public String toString() {
        return name;
    }
}
