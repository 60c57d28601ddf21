/*
 * An empty reply type for executing an outsourced mail order; it declares no fields, so nothing is
 * read from the body.
 */
package com.dorvevel.networking.model.response.card;

public class ExecuteMailOrderOutsourceResponse {

  public ExecuteMailOrderOutsourceResponse() {
  }

}
