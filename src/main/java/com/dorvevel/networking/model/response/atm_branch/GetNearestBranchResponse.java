/*
 * Carries one branch and its city from a JSON reply under the keys Branch and City. Both are plain
 * mutable fields, so callers can also fill or replace them after parsing.
 */
package com.dorvevel.networking.model.response.atm_branch;

import com.google.gson.annotations.SerializedName;
import com.dorvevel.networking.model.common.City;
import com.dorvevel.networking.model.mbr.BranchModel;

public class GetNearestBranchResponse {

    /**
     * Null when the reply omits Branch; callers should check before reading branch details.
     */
    @SerializedName("Branch")
    private BranchModel branch;

    /**
     * Parsed on its own beside the branch, so it can be present while Branch is absent, or the
     * reverse.
     */
    @SerializedName("City")
    private City mCity;

    public BranchModel getBranch() {
        return branch;
    }

    public void setBranch(BranchModel branch) {
        this.branch = branch;
    }

    public City getCity() {
        return mCity;
    }

    public void setCity(City mCity) {
        this.mCity = mCity;
    }
}
