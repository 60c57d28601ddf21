/*
 * An empty reply type for linking accounts in the credit card settings; with no fields, any JSON
 * body maps to nothing.
 */
package com.dorvevel.networking.model.response.card;

public class ExecuteCreditCardSettingsLinkAccountsResponse {

  public ExecuteCreditCardSettingsLinkAccountsResponse() {
  }

}
