package com.dorvevel.networking.model.response.hybrid;

import com.google.gson.annotations.SerializedName;
import com.dorvevel.networking.model.common.hybrid.Branch;

import java.util.List;

/**
 * Adds the Branch list read from BranchList, exposed read-only and null if the key is missing.
 */
public class HibritGetBranchesResponse extends HibritResponse {

    @SerializedName("BranchList")
    private List<Branch> BranchList;


    public List<Branch> getBranchList() {
        return BranchList;
    }
}
