package com.dorvevel.networking.model.response.card;

/**
 * There are no fields, so Gson ignores every key in the returned body.
 */
public class ExecuteDebitCardPermissionSettingsResponse {

  //Empty result is sent to request
  public ExecuteDebitCardPermissionSettingsResponse() {
  }
}
