/*
 * Request for product approval that sends only a token and reads its reply as HibritResponse
 * wrapping HibritGetProductApproveResponse.
 */
package com.dorvevel.networking.model.request.hybrid;

import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.dorvevel.networking.model.response.hybrid.HibritGetProductApproveResponse;
import com.dorvevel.networking.model.response.hybrid.HibritResponse;

import java.lang.reflect.Type;

public class HibritGetProductApproveRequest extends HibritRequest {

  /**
   * Stays null until setToken is called; under Gson's default settings it is then left out of the
   * body.
   */
  @SerializedName("Token")
  private String Token;

  @Override
  public Type getResponseType() {
    return new TypeToken<HibritResponse<HibritGetProductApproveResponse>>() {
    }.getType();
  }

  public void setToken(String token) {
    Token = token;
  }

  public String getToken() {
    return Token;
  }
}
