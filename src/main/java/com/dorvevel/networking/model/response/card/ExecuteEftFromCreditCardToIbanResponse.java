/*
 * Holds the reply to executing an EFT from a credit card to an IBAN. It carries only the receipt
 * from the "Receipt" key, with accessors named getmReceipt and setmReceipt.
 */
package com.dorvevel.networking.model.response.card;

import com.google.gson.annotations.SerializedName;
import com.dorvevel.networking.model.common.Receipt;

public class ExecuteEftFromCreditCardToIbanResponse {

  @SerializedName("Receipt")
  private Receipt mReceipt;

  public ExecuteEftFromCreditCardToIbanResponse() {

  }

  public Receipt getmReceipt() {
    return mReceipt;
  }

  public void setmReceipt(Receipt mReceipt) {
    this.mReceipt = mReceipt;
  }
}
