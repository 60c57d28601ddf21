/*
 * Wraps the RetailerInformation list read from the RetailerInfo key; the getter returns that list
 * itself, or null if the key is absent.
 */
package com.dorvevel.networking.model.response.hybrid;

import com.google.gson.annotations.SerializedName;
import com.dorvevel.networking.model.common.hybrid.RetailerInformation;

import java.util.List;

public class HibritGetRetailersResponse extends HibritResponse {

    @SerializedName("RetailerInfo")
    private List<RetailerInformation> RetailerInfo;

    public List<RetailerInformation> getRetailerInfo() {
        return RetailerInfo;
    }

}
