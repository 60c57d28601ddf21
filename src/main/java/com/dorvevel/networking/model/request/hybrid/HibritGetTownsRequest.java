/*
 * Request for towns that sends one city code and reads its reply as HibritResponse wrapping
 * HibritGetTownsResponse.
 */
package com.dorvevel.networking.model.request.hybrid;

import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.dorvevel.networking.model.response.hybrid.HibritGetTownsResponse;
import com.dorvevel.networking.model.response.hybrid.HibritResponse;

import java.lang.reflect.Type;

public class HibritGetTownsRequest extends HibritRequest {
  /**
   * Same cityCode key and long type as the branches request; an unset value is sent as 0.
   */
  @SerializedName("cityCode")
  private long cityCode;

  public long getCityCode() {
    return cityCode;
  }

  public void setCityCode(long cityCode) {
    this.cityCode = cityCode;
  }

  @Override
  public Type getResponseType() {
    return new TypeToken<HibritResponse<HibritGetTownsResponse>>() {
    }.getType();
  }
}
