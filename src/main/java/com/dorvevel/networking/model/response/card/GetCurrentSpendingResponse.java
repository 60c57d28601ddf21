/*
 * Gson reads the "Transactions" JSON array into a list of current-spending entries, which the
 * getter and setter pass through as is.
 */
package com.dorvevel.networking.model.response.card;

import com.google.gson.annotations.SerializedName;
import com.dorvevel.networking.model.mbr.CurrentSpendingModel;

import java.util.List;

public class GetCurrentSpendingResponse {
    @SerializedName("Transactions")
    List<CurrentSpendingModel> transactions;

    public List<CurrentSpendingModel> getTransactions() {
        return transactions;
    }

    public void setTransactions(List<CurrentSpendingModel> transactions) {
        this.transactions = transactions;
    }
}
