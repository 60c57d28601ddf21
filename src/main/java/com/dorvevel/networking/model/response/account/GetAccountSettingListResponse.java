/*
 * Uses the same AccountList JSON key as GetAccountListResponse, but parses each entry as
 * AccountListItemModel, so the two replies yield different item types from one key name.
 */
package com.dorvevel.networking.model.response.account;

import com.google.gson.annotations.SerializedName;
import com.dorvevel.networking.model.common.AccountListItemModel;

import java.util.List;

public class GetAccountSettingListResponse {
    @SerializedName("AccountList")
    private List<AccountListItemModel> accountList;

    public List<AccountListItemModel> getAccountList() {
        return accountList;
    }

    public void setAccountList(List<AccountListItemModel> accountList) {
        this.accountList = accountList;
    }
}
