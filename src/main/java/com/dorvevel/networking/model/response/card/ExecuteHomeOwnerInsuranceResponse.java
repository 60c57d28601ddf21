package com.dorvevel.networking.model.response.card;

/**
 * This has no fields, so any keys in the returned body are ignored.
 */
public class ExecuteHomeOwnerInsuranceResponse {

  //Empty result is sent to request
  public ExecuteHomeOwnerInsuranceResponse() {
  }

}
