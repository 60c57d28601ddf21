/*
 * Update request sent after product approval, carrying a token, a verification method, a courier
 * address, an arrival time, a courier vendor id and a keyword. The two nested objects become JSON
 * objects using their own class mappings. Every field except the keyword has a getter and a
 * setter; the keyword can only be set. The reply is parsed as HibritResponse wrapping
 * HibritPostProductApproveUpdateResponse.
 */
package com.dorvevel.networking.model.request.hybrid;

import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.dorvevel.networking.model.common.hybrid.ArrivalTime;
import com.dorvevel.networking.model.common.hybrid.CourierAddress;
import com.dorvevel.networking.model.response.hybrid.HibritPostProductApproveUpdateResponse;
import com.dorvevel.networking.model.response.hybrid.HibritResponse;

import java.lang.reflect.Type;

public class HibritPostProductApproveUpdateRequest extends HibritRequest {

  @SerializedName("Token")
  private String token;

  @SerializedName("VerificationMethod")
  private String verificationMethod;

  /**
   * Null until setCourierAddress is called; under Gson's default settings a null address is left
   * out instead of sent as an empty object.
   */
  @SerializedName("CourierAddress")
  private CourierAddress mCourierAddress;

  @SerializedName("ArrivalTime")
  private ArrivalTime mArrivalTime;

  /**
   * The id is held as a primitive double, so it is written as a JSON number such as 0.0 when
   * unset, and a whole id like 12 goes out as 12.0.
   */
  @SerializedName("CourierVendorId")
  private double mCourierVendorId;

  /**
   * Has a setter but no getter, so once set it can only be read back by serializing the request.
   */
  @SerializedName("Keyword")
  private String mKeyword;

  public String getToken() {
    return token;
  }

  public void setToken(String token) {
    this.token = token;

  }

  public String getVerificationMethod() {
    return verificationMethod;
  }

  public void setVerificationMethod(String verificationMethod) {
    this.verificationMethod = verificationMethod;
  }


  public CourierAddress getCourierAddress() {
    return mCourierAddress;
  }

  public void setCourierAddress(CourierAddress mCourierAddress) {
    this.mCourierAddress = mCourierAddress;
  }

  public ArrivalTime getArrivalTime() {
    return mArrivalTime;
  }

  public void setArrivalTime(ArrivalTime mArrivalTime) {
    this.mArrivalTime = mArrivalTime;
  }

  public double getCourierVendorId() {
    return mCourierVendorId;
  }

  public void setCourierVendorId(double mCourierVendorId) {
    this.mCourierVendorId = mCourierVendorId;
  }

  public void setKeyword(String mKeyword) {
    this.mKeyword = mKeyword;
  }

  @Override
  public Type getResponseType() {
    // The anonymous subclass keeps the nested generic response type, which would otherwise be
    // erased at runtime.
    return new TypeToken<HibritResponse<HibritPostProductApproveUpdateResponse>>() {
    }.getType();
  }
}
