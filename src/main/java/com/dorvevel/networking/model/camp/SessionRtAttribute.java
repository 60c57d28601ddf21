package com.dorvevel.networking.model.camp;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A named, typed value sent with an offer request to describe the user's session.
 */
public class SessionRtAttribute implements Serializable {
    @SerializedName("Name")
    private String name;
    @SerializedName("Type")
    private String type;
    @SerializedName("Value")
    private String value;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
