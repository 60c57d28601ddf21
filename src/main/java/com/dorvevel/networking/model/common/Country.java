package com.dorvevel.networking.model.common;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

/**
 * A country as an address carries it: its code (90 for Turkey), name, short name and description.
 */
public class Country implements Serializable {
    @SerializedName("Code")
    private int code;

    @SerializedName("CountryName")
    private String countryName;

    @SerializedName("ShortName")
    private String shortName;

    @SerializedName("Description")
    private String description;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getCountryName() {
        return countryName;
    }

    public void setCountryName(String countryName) {
        this.countryName = countryName;
    }

    public String getShortName() {
        return shortName;
    }

    public void setShortName(String shortName) {
        this.shortName = shortName;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
