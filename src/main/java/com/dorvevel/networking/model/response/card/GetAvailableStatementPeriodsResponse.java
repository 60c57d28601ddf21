/*
 * Holds the reply that lists the statement periods open to choose from, read from the
 * "StatementPeriods" key, with a getter and a setter.
 */
package com.dorvevel.networking.model.response.card;

import com.google.gson.annotations.SerializedName;
import com.dorvevel.networking.model.kkr.StatementPeriod;

import java.util.List;

public class GetAvailableStatementPeriodsResponse {

  @SerializedName("StatementPeriods")
  private List<StatementPeriod> statementPeriods;

  /**
   * Returns the field itself, not a copy, so changes made by the caller show up here. It is null
   * if the key was missing.
   */
  public List<StatementPeriod> getStatementPeriods() {
    return statementPeriods;
  }

  public void setStatementPeriods(
      List<StatementPeriod> statementPeriods) {
    this.statementPeriods = statementPeriods;
  }
}
