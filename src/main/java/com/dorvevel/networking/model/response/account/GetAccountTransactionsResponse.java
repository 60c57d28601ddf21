/*
 * Wraps an account's transaction list taken from TransactionList.
 */
package com.dorvevel.networking.model.response.account;

import com.google.gson.annotations.SerializedName;
import com.dorvevel.networking.model.common.AccountActivityModel;

import java.util.ArrayList;

public class GetAccountTransactionsResponse {

    /**
     * Declared as ArrayList rather than List, so Gson builds an ArrayList and callers get
     * ArrayList methods directly, and the field is null when the key is absent.
     */
    @SerializedName("TransactionList")
    private ArrayList<AccountActivityModel> transactionList;

    public ArrayList<AccountActivityModel> getTransactionList() {
        return transactionList;
    }

    public void setTransactionList(ArrayList<AccountActivityModel> transactionList) {
        this.transactionList = transactionList;
    }
}
