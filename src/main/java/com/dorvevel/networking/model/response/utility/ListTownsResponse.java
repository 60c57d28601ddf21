/*
 * Wraps the list of towns read from the JSON key TownList, and it stays null when that key is
 * absent.
 */
package com.dorvevel.networking.model.response.utility;

import com.google.gson.annotations.SerializedName;
import com.dorvevel.networking.model.common.hybrid.Town;

import java.util.List;

public class ListTownsResponse {
    @SerializedName("TownList")
    private List<Town> mTownList;

    public List<Town> getTownList() {
        return mTownList;
    }

    public void setTownList(List<Town> townList) {
        this.mTownList = townList;
    }
}
