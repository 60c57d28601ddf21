/*
 * Holds the reply to executing a cash advance: just the receipt Gson reads from the "Receipt" key,
 * with a getter and a setter.
 */
package com.dorvevel.networking.model.response.card;

import com.google.gson.annotations.SerializedName;
import com.dorvevel.networking.model.common.Receipt;

public class ExecuteCashAdvanceResponse {

  @SerializedName("Receipt")
  private Receipt mReceipt;

  public Receipt getReceipt() {
    return mReceipt;
  }

  public void setReceipt(Receipt mReceipt) {
    this.mReceipt = mReceipt;
  }
}
