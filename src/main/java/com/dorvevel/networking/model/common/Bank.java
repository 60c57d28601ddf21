package com.dorvevel.networking.model.common;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

/**
 * A bank.
 */
public class Bank implements Serializable {

    @SerializedName("Code")
    private long code;

    @SerializedName("Name")
    private String name;

    public long getCode() {
        return code;
    }

    public void setCode(long code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

}
