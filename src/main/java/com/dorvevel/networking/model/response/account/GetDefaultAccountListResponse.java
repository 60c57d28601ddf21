/*
 * Maps each TransactionType to its default account, parsed from DefaultAccountList.
 */
package com.dorvevel.networking.model.response.account;

import com.google.gson.annotations.SerializedName;
import com.dorvevel.networking.model.common.AccountListItem;
import com.dorvevel.networking.model.mbr.TransactionType;

import java.util.HashMap;

public class GetDefaultAccountListResponse {

    /**
     * A HashMap holds at most one account per TransactionType, and Gson builds each key from a
     * JSON property name and rejects the body if a key repeats.
     */
    @SerializedName("DefaultAccountList")
    private HashMap<TransactionType, AccountListItem> defaultAccountList;

    public HashMap<TransactionType, AccountListItem> getDefaultAccountList() {
        return defaultAccountList;
    }

    public void setDefaultAccountList(HashMap<TransactionType, AccountListItem> defaultAccountList) {
        this.defaultAccountList = defaultAccountList;
    }
}
