/*
 * Decoded reply carrying a list of AccountActivitiesListItem under "TransactionList"; Gson builds
 * the list and its items directly, and the field is null when the key is missing.
 */
package com.dorvevel.networking.model.response.account;

import com.google.gson.annotations.SerializedName;
import com.dorvevel.networking.model.hpl.AccountActivitiesListItem;

import java.util.List;

public class SendAccountTransactionsEmailResponse {
    @SerializedName("TransactionList")
    private List<AccountActivitiesListItem> transactionList;

    public List<AccountActivitiesListItem> getTransactionList() {
        return transactionList;
    }

    public void setTransactionList(List<AccountActivitiesListItem> transactionList) {
        this.transactionList = transactionList;
    }
}
