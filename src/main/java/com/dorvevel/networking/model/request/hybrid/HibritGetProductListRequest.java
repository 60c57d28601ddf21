/*
 * Request for the product list that sends only a token and reads its reply as HibritResponse
 * wrapping HibritGetProductListResponse.
 */
package com.dorvevel.networking.model.request.hybrid;

import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.dorvevel.networking.model.response.hybrid.HibritGetProductListResponse;
import com.dorvevel.networking.model.response.hybrid.HibritResponse;

import java.lang.reflect.Type;

public class HibritGetProductListRequest extends HibritRequest {

  /**
   * Stays null until setToken is called; under Gson's default settings it is then left out of the
   * body.
   */
  @SerializedName("Token")
  private String Token;

  public String getToken() {
    return Token;
  }

  public void setToken(String token) {
    Token = token;
  }

  @Override
  public Type getResponseType() {
    return new TypeToken<HibritResponse<HibritGetProductListResponse>>() {
    }.getType();
  }

}
