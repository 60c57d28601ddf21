/*
 * Holds the reply listing card transactions whose provisions are still waiting, read from the
 * "Transactions" key, with a getter and a setter.
 */
package com.dorvevel.networking.model.response.card;

import com.google.gson.annotations.SerializedName;
import com.dorvevel.networking.model.mbr.AwaitingCardTransactionModel;

import java.util.List;

public class GetAwaitingProvisionsResponse {

  @SerializedName("Transactions")
  private List<AwaitingCardTransactionModel> transactions;

  /**
   * Returns the stored list reference, which is null when the JSON had no "Transactions" key.
   */
  public List<AwaitingCardTransactionModel> getTransactions() {
    return transactions;
  }

  public void setTransactions(
      List<AwaitingCardTransactionModel> transactions) {
    this.transactions = transactions;
  }
}
