/*
 * Gson fills two lists: statement date strings and future transaction entries. Both are exposed
 * through getters, but only the transactions list also has a setter.
 */
package com.dorvevel.networking.model.response.card;

import com.google.gson.annotations.SerializedName;
import com.dorvevel.networking.model.mbr.FutureSpendingTransactionsModel;

import java.util.List;

public class GetFutureSpendingActivitiesResponse {

    @SerializedName("FutureSpendingStatmentDates")
    private List<String> futureSpendingStatmentDates;

    @SerializedName("Transactions")
    private List<FutureSpendingTransactionsModel> transactions;


    public List<FutureSpendingTransactionsModel> getTransactions() {
        return transactions;
    }


    public void setTransactions(List<FutureSpendingTransactionsModel> transactions) {
        this.transactions = transactions;
    }


    public List<String> getFutureSpendingStatmentDates() {
        return futureSpendingStatmentDates;
    }

}
