/*
 * Holds the reply to confirming an installment cash transaction: a transaction id and its
 * installment list, on top of the CompositionResponse fields. It has getters and no setters, so
 * only Gson deserialization sets the values. transactionId reads as 0 when its key is missing.
 */
package com.dorvevel.networking.model.response.card;

import com.google.gson.annotations.SerializedName;
import com.dorvevel.networking.model.mbr.InstallmentList;
import com.dorvevel.networking.model.response.CompositionResponse;

public class ConfirmInstallmentCashResponse extends CompositionResponse {

  @SerializedName("TransactionId")
  private int transactionId;

  @SerializedName("TransactionInstallment")
  private InstallmentList mTransactionInstallment;

  public ConfirmInstallmentCashResponse() {

  }
  public int getTransactionId() {
    return transactionId;
  }

  public InstallmentList getTransactionInstallment() {
    return mTransactionInstallment;
  }

}
