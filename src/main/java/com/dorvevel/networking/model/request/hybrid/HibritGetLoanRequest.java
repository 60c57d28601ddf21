/*
 * Request for a loan that sends only a token and reads its reply as HibritResponse wrapping
 * HibritGetLoanResponse.
 */
package com.dorvevel.networking.model.request.hybrid;

import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.dorvevel.networking.model.response.hybrid.HibritGetLoanResponse;
import com.dorvevel.networking.model.response.hybrid.HibritResponse;

import java.lang.reflect.Type;

public class HibritGetLoanRequest extends HibritRequest {

  /**
   * Stays null until setToken is called; the key is Token with a capital T.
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
    return new TypeToken<HibritResponse<HibritGetLoanResponse>>() {
    }.getType();
  }

}
