package com.dorvevel.networking.model.response.card;

/**
 * This has no fields, so Gson ignores any keys in the body.
 */
public class ExecuteCreditCardSettingsAutomaticPaymentAccountResponse {
  //Empty result is sent to request
  public ExecuteCreditCardSettingsAutomaticPaymentAccountResponse() {
  }
}
