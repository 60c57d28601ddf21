/*
 * Wraps the list of repo terms from a terms reply; the list stays null, not empty, when the
 * TermList key is absent.
 */
package com.dorvevel.networking.model.response.investment.repo;

import com.google.gson.annotations.SerializedName;
import com.dorvevel.networking.model.common.RepoTerm;

import java.util.List;

public class GetRepoTermsResponse
{
    @SerializedName("TermList")
    private List<RepoTerm> termList;

    public List<RepoTerm> getTermList() {
        return termList;
    }

    public void setTermList(List<RepoTerm> termList) {
        this.termList = termList;
    }
}
