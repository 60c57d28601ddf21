/*
 * Holds the repo rate list and a string-to-string map of repo terms from one rates reply, both
 * filled by Gson.
 */
package com.dorvevel.networking.model.response.investment.repo;

import com.google.gson.annotations.SerializedName;
import com.dorvevel.networking.model.common.RepoRate;

import java.util.HashMap;
import java.util.List;

public class GetRepoRatesResponse
{
    @SerializedName("RepoRateList")
    private List<RepoRate> repoRateList;
    /**
     * Gson builds this map from a JSON object, one entry per key; it stays null when RepoTermList
     * is absent.
     */
    @SerializedName("RepoTermList")
    private HashMap<String,String> repoTermList;

    public HashMap<String,String> getRepoTermList() {
        return repoTermList;
    }

    public void setRepoTermList(HashMap<String,String> repoTermList) {
        this.repoTermList = repoTermList;
    }

    public List<RepoRate> getRepoRateList() {
        return repoRateList;
    }

    public void setRepoRateList(List<RepoRate> repoRateList) {
        this.repoRateList = repoRateList;
    }
}
