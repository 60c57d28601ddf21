/*
 * Holds read-only retailer data from JSON: code, name, county and a position.
 */
package com.dorvevel.networking.model.common.hybrid;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class RetailerInformation implements Serializable {

    @SerializedName("RetailerCode")
    private String RetailerCode;

    @SerializedName("RetailerName")
    private String RetailerName;

    @SerializedName("RetailerCounty")
    private String RetailerCounty;

    /**
     * Latitude and Longitude arrive as Strings, so numeric use needs parsing, for example
     * Double.parseDouble("41.0"), which throws NumberFormatException on empty or non-numeric text
     * and NullPointerException when the key was absent.
     */
    @SerializedName("Latitude")
    private String Latitude;

    @SerializedName("Longitude")
    private String Longitude;



    public String getLatitude() {
        return Latitude;
    }

    public String getLongitude() {
        return Longitude;
    }

    public String getRetailerCode() {
        return RetailerCode;
    }

    public String getRetailerName() {
        return RetailerName;
    }

    public String getRetailerCounty() {
        return RetailerCounty;
    }
}
