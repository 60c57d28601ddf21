/*
 * Holds the reply that carries a card's permission settings as one CardPermissionSettings object
 * from the matching key. Gson fills it through the empty constructor, and it can be read or
 * replaced through the accessors.
 */
package com.dorvevel.networking.model.response.card;

import com.google.gson.annotations.SerializedName;
import com.dorvevel.networking.model.common.CardPermissionSettings;

public class GetCardPermissionSettingsResponse {

  @SerializedName("CardPermissionSettings")
  private CardPermissionSettings mCardPermissionSettings;

  public GetCardPermissionSettingsResponse() {

  }

  public CardPermissionSettings getCardPermissionSettings() {
    return mCardPermissionSettings;
  }

  public void setCardPermissionSettings(CardPermissionSettings mCardPermissionSettings) {
    this.mCardPermissionSettings = mCardPermissionSettings;
  }
}
