/*
 * Holds the reply listing card statement activities from the "CardStatementActivities" key, with a
 * getter and a setter.
 */
package com.dorvevel.networking.model.response.card;

import com.google.gson.annotations.SerializedName;
import com.dorvevel.networking.model.kkr.CardStatementActivitiesModel;

import java.util.List;

public class GetCardStatementActivitiesResponse {

  @SerializedName("CardStatementActivities")
  private List<CardStatementActivitiesModel> cardStatementActivities;

  public GetCardStatementActivitiesResponse() {
  }

  /**
   * Returns the list Gson built, not a copy, so the caller's changes are visible through this
   * object. It is null if the key was missing.
   */
  public List<CardStatementActivitiesModel> getCardStatementActivities() {
    return cardStatementActivities;
  }

  public void setCardStatementActivities(
      List<CardStatementActivitiesModel> cardStatementActivities) {
    this.cardStatementActivities = cardStatementActivities;
  }
}
