/*
 * Holds the reply to executing a cash advance with installments. It carries only the receipt from
 * the "Receipt" key, and its accessors are named getmReceipt and setmReceipt.
 */
package com.dorvevel.networking.model.response.card;

import com.google.gson.annotations.SerializedName;
import com.dorvevel.networking.model.common.Receipt;

public class ExecuteCashAdvanceWithInstallmentResponse {

  @SerializedName("Receipt")
  private Receipt mReceipt;

  public ExecuteCashAdvanceWithInstallmentResponse() {

  }

  public Receipt getmReceipt() {
    return mReceipt;
  }

  public void setmReceipt(Receipt mReceipt) {
    this.mReceipt = mReceipt;
  }
}
