/*
 * Pairs the repo list from "RepoList" with the "TotalAmount" value, both filled by Gson by key
 * name and null when a key is absent.
 */
package com.dorvevel.networking.model.response.product;

import com.google.gson.annotations.SerializedName;
import com.dorvevel.networking.model.common.Amount;
import com.dorvevel.networking.model.mnk.RepoListItem;

import java.util.List;

public class GetRepoListResponse {

    @SerializedName("RepoList")
    private List<RepoListItem> repoList;

    @SerializedName("TotalAmount")
    private Amount totalAmount;

    public List<RepoListItem> getRepoList() {
        return repoList;
    }

    public void setRepoList(List<RepoListItem> repoList) {
        this.repoList = repoList;
    }

    public Amount getTotalAmount() {
        return totalAmount;
    }

    /**
     * Stores the given Amount as is; it is not derived from repoList.
     */
    public void setTotalAmount(Amount totalAmount) {
        this.totalAmount = totalAmount;
    }


}
