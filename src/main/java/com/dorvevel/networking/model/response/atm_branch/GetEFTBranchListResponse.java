/*
 * Wraps the EFTBranchList array of a JSON reply as a list of EFTBranch entries.
 */
package com.dorvevel.networking.model.response.atm_branch;

import com.google.gson.annotations.SerializedName;
import com.dorvevel.networking.model.common.EFTBranch;

import java.util.List;

public class GetEFTBranchListResponse {
    @SerializedName("EFTBranchList")
    private List<EFTBranch> eFTBranchList;

    /**
     * Returns null, not an empty list, when the reply lacks the EFTBranchList key, because Gson
     * then leaves the field unset.
     */
    public List<EFTBranch> geteFTBranchList() {
        return eFTBranchList;
    }

    public void seteFTBranchList(List<EFTBranch> eFTBranchList) {
        this.eFTBranchList = eFTBranchList;
    }
}
