/*
 * Request for a loan payment plan, carrying the confirmed installment count and amount, the first
 * installment date, a token, four insurance and health flags and a payment method code. Each field
 * is sent under its annotated key, and a getter and setter pair exposes each one. The reply is
 * parsed as HibritResponse wrapping HibritGetLoanPaymentPlanResponse.
 */
package com.dorvevel.networking.model.request.hybrid;

import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.dorvevel.networking.model.response.hybrid.HibritGetLoanPaymentPlanResponse;
import com.dorvevel.networking.model.response.hybrid.HibritResponse;

import java.lang.reflect.Type;
import java.util.Date;

public class HibritGetLoanPaymentPlanRequest extends HibritRequest {

  /**
   * Primitive int, so an unset installment count is sent as 0.
   */
  @SerializedName("ConfirmedInstallment")
  private int ConfirmedInstallment;

  /**
   * Boxed Double, so an unset amount is null and, under Gson's default settings, is left out of
   * the body instead of being sent as 0.
   */
  @SerializedName("ConfirmedLoanAmount")
  private Double ConfirmedLoanAmount;

  /**
   * A java.util.Date is written in whatever date format the Gson instance doing the serialization
   * is set up with, so the wire format of this field depends on that setup and not on this class.
   */
  @SerializedName("FirstInstallmentDate")
  private Date FirstInstallmentDate;

  @SerializedName("Token")
  private String Token;

  /**
   * The four flags are primitive booleans, so each is always sent, as false until set.
   */
  @SerializedName("InsuranceQuestion")
  private boolean InsuranceQuestion;

  @SerializedName("IsHealthy")
  private boolean IsHealthy;

  @SerializedName("IsHealthyQuestion")
  private boolean IsHealthyQuestion;

  @SerializedName("LifeInsurance")
  private boolean LifeInsurance;

  /**
   * Unlike the other fields this one starts lowercase; its JSON key is still PaymentMethodCode
   * from the annotation.
   */
  @SerializedName("PaymentMethodCode")
  private String paymentMethodCode;

  public int getConfirmedInstallment() {
    return ConfirmedInstallment;
  }

  public void setConfirmedInstallment(int confirmedInstallment) {
    ConfirmedInstallment = confirmedInstallment;
  }

  public Double getConfirmedLoanAmount() {
    return ConfirmedLoanAmount;
  }

  public void setConfirmedLoanAmount(Double confirmedLoanAmount) {
    ConfirmedLoanAmount = confirmedLoanAmount;
  }

  public Date getFirstInstallmentDate() {
    return FirstInstallmentDate;
  }

  public void setFirstInstallmentDate(Date firstInstallmentDate) {
    FirstInstallmentDate = firstInstallmentDate;
  }

  public String getToken() {
    return Token;
  }

  public void setToken(String token) {
    Token = token;
  }

  public boolean isInsuranceQuestion() {
    return InsuranceQuestion;
  }

  public void setInsuranceQuestion(boolean insuranceQuestion) {
    InsuranceQuestion = insuranceQuestion;
  }

  /**
   * Named getIsHealthy instead of the isX form used by the other flags; this does not affect the
   * JSON, because Gson reads the fields directly.
   */
  public boolean getIsHealthy() {
    return IsHealthy;
  }

  public void setIsHealthy(boolean isHealthy) {
    IsHealthy = isHealthy;
  }

  public boolean getIsHealthyQuestion() {
    return IsHealthyQuestion;
  }

  public void setIsHealthyQuestion(boolean isHealthyQuestion) {
    IsHealthyQuestion = isHealthyQuestion;
  }

  public boolean isLifeInsurance() {
    return LifeInsurance;
  }

  public void setLifeInsurance(boolean lifeInsurance) {
    LifeInsurance = lifeInsurance;
  }

  @Override
  public Type getResponseType() {
    return new TypeToken<HibritResponse<HibritGetLoanPaymentPlanResponse>>() {
    }.getType();
  }

  public String getPaymentMethodCode() {
    return paymentMethodCode;
  }

  public void setPaymentMethodCode(String paymentMethodCode) {
    this.paymentMethodCode = paymentMethodCode;
  }
}
