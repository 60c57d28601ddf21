/*
 * Holds the parsed body of a user limits reply. Gson fills the list of TransactionLimitModel items
 * from the "LimitList" key, with a getter and setter around it.
 */
package com.dorvevel.networking.model.response.transaction_limits;

import com.google.gson.annotations.SerializedName;
import com.dorvevel.networking.model.ccs.TransactionLimitModel;

import java.util.List;

public class GetUserLimitsResponse {
    @SerializedName("LimitList")
    private List<TransactionLimitModel> limitList;

    /**
     * Returns null if the key was absent.
     */
    public List<TransactionLimitModel> getLimitList() {
        return limitList;
    }

    public void setLimitList(List<TransactionLimitModel> limitList) {
        this.limitList = limitList;
    }
}
