/*
 * Wraps the list of branches returned by the branch listing call.
 */
package com.dorvevel.networking.model.response.utility;

import com.google.gson.annotations.SerializedName;
import com.dorvevel.networking.model.response.activation.Branch;

import java.util.List;

public class ListBranchesResponse {
    /**
     * This key starts lowercase, unlike most keys here, and matching is case-sensitive, so a reply
     * sending BranchList would leave the list null.
     */
    @SerializedName("branchList")
    private List<Branch> mBranchList;

    public List<Branch> getBranchList() {
        return mBranchList;
    }

    public void setBranchList(List<Branch> branchList) {
        this.mBranchList = branchList;
    }
}
