package com.dorvevel.networking.model.common;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

/**
 * A bank.
 */
public class Bank implements Serializable, DropSideable {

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

    // Shown in the EFT form's bank, city and branch pickers.
    @Override
    public String getDropSideItemText() {
        return name;
    }

    @Override
    public String getDropSideItemCodeText() {
        return String.valueOf(code);
    }

    @Override
    public String getSearchText() {
        return name;
    }
}
