/*
 * Wraps a securities account's activity list from SecuritiesAccountActivityList, with each entry a
 * SecuritiesAccountActivityModel.
 */
package com.dorvevel.networking.model.response.account;

import com.google.gson.annotations.SerializedName;
import com.dorvevel.networking.model.common.SecuritiesAccountActivityModel;

import java.util.List;

public class GetSecuritiesAccountTransactionsResponse {
    @SerializedName("SecuritiesAccountActivityList")
    private List<SecuritiesAccountActivityModel> securitiesAccountActivityList;

    /**
     * Returns the stored list without copying, so caller edits show through, and it is null if the
     * reply had no such key.
     */
    public List<SecuritiesAccountActivityModel> getSecuritiesAccountActivityList() {
        return securitiesAccountActivityList;
    }

    public void setSecuritiesAccountActivityList(List<SecuritiesAccountActivityModel> securitiesAccountActivityList) {
        this.securitiesAccountActivityList = securitiesAccountActivityList;
    }

}
