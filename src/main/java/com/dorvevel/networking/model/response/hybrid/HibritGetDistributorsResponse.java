/*
 * Adds the Distributor list parsed from DistributorList; there is no setter, and the list is null
 * whenever the key is missing.
 */
package com.dorvevel.networking.model.response.hybrid;

import com.google.gson.annotations.SerializedName;
import com.dorvevel.networking.model.common.hybrid.Distributor;

import java.util.List;

public class HibritGetDistributorsResponse extends HibritResponse{

    @SerializedName("DistributorList")
    private List<Distributor> DistributorList;


    public List<Distributor> getDistributorList() {
        return DistributorList;
    }
}
