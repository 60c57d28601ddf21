/*
 * Holds the reply to changing a credit card's statement date. It carries back the statement date
 * preference type that Gson reads from the key of the same name, with a getter and a setter.
 */
package com.dorvevel.networking.model.response.card;

import com.google.gson.annotations.SerializedName;
import com.dorvevel.networking.model.common.StatementDatePreferenceType;

/**
 * Ekstre tarihi değiştirme
 */
public class ExecuteCreditCardStatementDateResponse {

  @SerializedName("StatementDatePreferenceType")
  private StatementDatePreferenceType mStatementDatePreferenceType;

  public StatementDatePreferenceType getStatementDatePreferenceType() {
    return mStatementDatePreferenceType;
  }

  public void setStatementDatePreferenceType(
      StatementDatePreferenceType mStatementDatePreferenceType) {
    this.mStatementDatePreferenceType = mStatementDatePreferenceType;
  }
}
