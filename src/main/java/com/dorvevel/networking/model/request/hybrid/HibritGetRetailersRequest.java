/*
 * Request for retailers that sends one firm name and reads its reply as HibritResponse wrapping
 * HibritGetRetailersResponse.
 */
package com.dorvevel.networking.model.request.hybrid;

import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.dorvevel.networking.model.response.hybrid.HibritGetRetailersResponse;
import com.dorvevel.networking.model.response.hybrid.HibritResponse;

import java.lang.reflect.Type;

public class HibritGetRetailersRequest extends HibritRequest {

  /**
   * The JSON key is lowercase firmName; keys are case-sensitive, so it differs from FirmName in
   * the account creation request.
   */
  @SerializedName("firmName")
  private String firmName;

  public String getFirmName() {
    return firmName;
  }

  public void setFirmName(String firmName) {
    this.firmName = firmName;
  }

  @Override
  public Type getResponseType() {
    return new TypeToken<HibritResponse<HibritGetRetailersResponse>>() {
    }.getType();
  }
}
