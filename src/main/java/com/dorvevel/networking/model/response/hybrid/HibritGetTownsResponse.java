/*
 * Wraps the Town list read from the TownList key; the getter returns it as held, or null when the
 * key is missing.
 */
package com.dorvevel.networking.model.response.hybrid;

import com.google.gson.annotations.SerializedName;
import com.dorvevel.networking.model.common.hybrid.Town;

import java.util.List;

public class HibritGetTownsResponse extends HibritResponse {

    @SerializedName("TownList")
    private List<Town> TownList;

    public List<Town> getTownList() {
        return TownList;
    }
}
