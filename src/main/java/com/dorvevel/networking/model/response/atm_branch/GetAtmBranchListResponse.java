/*
 * Gson fills this from the AtmBranchList key of the reply.
 */
package com.dorvevel.networking.model.response.atm_branch;

import com.google.gson.annotations.SerializedName;
import com.dorvevel.networking.model.mbr.AtmBranchModel;

import java.util.List;

public class GetAtmBranchListResponse {
    /**
     * If the key is absent, the list stays null rather than empty, so check for null before
     * iterating.
     */
    @SerializedName("AtmBranchList")
    List<AtmBranchModel> atmBranchList;

    public List<AtmBranchModel> getAtmBranchList() {
        return atmBranchList;
    }

    public void setAtmBranchList(List<AtmBranchModel> atmBranchList) {
        this.atmBranchList = atmBranchList;
    }
}
