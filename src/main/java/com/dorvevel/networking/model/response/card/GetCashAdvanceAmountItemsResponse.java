/*
 * Holds the reply that gives the minimum and maximum cash advance amounts, read from the
 * "MinAmount" and "MaxAmount" keys. It has only getters, and either value is null when its key is
 * missing.
 */
package com.dorvevel.networking.model.response.card;

import com.google.gson.annotations.SerializedName;
import com.dorvevel.networking.model.common.Amount;

public class GetCashAdvanceAmountItemsResponse {

  @SerializedName("MinAmount")
  private Amount mMinAmount;

  @SerializedName("MaxAmount")
  private Amount mMaxAmount;

  public GetCashAdvanceAmountItemsResponse() {

  }

  public Amount getMinAmount() {
    return mMinAmount;
  }

  public Amount getMaxAmount() {
    return mMaxAmount;
  }
}
