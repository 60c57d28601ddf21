package com.dorvevel.networking.model.response.card;

/**
 * This has no fields, so any body the server returns is dropped.
 */
public class ExecuteCardPermissionSettingsResponse {
  //Empty result is sent to request
  public ExecuteCardPermissionSettingsResponse() {
  }
}
