/*
 * Wraps the accounts under the AccountList key as AccountListItem objects. The getter hands back
 * the stored list, which is null if the key was absent.
 */
package com.dorvevel.networking.model.response.account;

import com.google.gson.annotations.SerializedName;
import com.dorvevel.networking.model.common.AccountListItem;

import java.util.List;

public class GetAccountListResponse {
    @SerializedName("AccountList")
    private List<AccountListItem> accountList;

    public List<AccountListItem> getAccountList() {
        return accountList;
    }

    public void setAccountList(List<AccountListItem> accountList) {
        this.accountList = accountList;
    }
}
