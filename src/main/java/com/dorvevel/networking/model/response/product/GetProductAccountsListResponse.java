/*
 * Holds the account list with two totals, one from "AccountListTotalTLAmount" and one from
 * "AccountListTotalUSDAmount", all read by Gson from the keys in the annotations. Getters return
 * the stored references and setters replace them without copying or validation, so a null passed
 * in is kept.
 */
package com.dorvevel.networking.model.response.product;

import com.google.gson.annotations.SerializedName;
import com.dorvevel.networking.model.common.AccountListItemModel;
import com.dorvevel.networking.model.common.Amount;

import java.util.List;

public class GetProductAccountsListResponse {
    @SerializedName("AccountList")
    private List<AccountListItemModel> accountList;

    /**
     * Each total is its own Amount from the payload; changing accountList through its setter does
     * not update either one.
     */
    @SerializedName("AccountListTotalTLAmount")
    private Amount accountListTotalTLAmount;

    @SerializedName("AccountListTotalUSDAmount")
    private Amount accountListTotalUSDAmount;

    public List<AccountListItemModel> getAccountList() {
        return accountList;
    }

    public void setAccountList(List<AccountListItemModel> accountList) {
        this.accountList = accountList;
    }

    public Amount getAccountListTotalTLAmount() {
        return accountListTotalTLAmount;
    }

    public void setAccountListTotalTLAmount(Amount accountListTotalTLAmount) {
        this.accountListTotalTLAmount = accountListTotalTLAmount;
    }

    public Amount getAccountListTotalUSDAmount() {
        return accountListTotalUSDAmount;
    }

    public void setAccountListTotalUSDAmount(Amount accountListTotalUSDAmount) {
        this.accountListTotalUSDAmount = accountListTotalUSDAmount;
    }
}
