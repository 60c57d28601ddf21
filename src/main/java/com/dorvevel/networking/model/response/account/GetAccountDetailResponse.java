/*
 * Wraps one account's detail, parsed from AccountDetail into the same AccountListItem type that
 * GetAccountListResponse uses for its entries.
 */
package com.dorvevel.networking.model.response.account;

import com.google.gson.annotations.SerializedName;
import com.dorvevel.networking.model.common.AccountListItem;

public class GetAccountDetailResponse {

    @SerializedName("AccountDetail")
    private AccountListItem accountDetail;

    public AccountListItem getAccountDetail() {
        return accountDetail;
    }

    public void setAccountDetail(AccountListItem accountDetail) {
        this.accountDetail = accountDetail;
    }
}
