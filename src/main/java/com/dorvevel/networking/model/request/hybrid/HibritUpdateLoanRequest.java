/*
 * Request body sending a confirmed loan amount, a confirmed installment, a first installment date,
 * a payment method code and a token. Its reply is read as a HibritResponse around
 * HibritUpdateLoanResponse, and each field has a matching getter and setter.
 */
package com.dorvevel.networking.model.request.hybrid;

import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.dorvevel.networking.model.response.hybrid.HibritResponse;
import com.dorvevel.networking.model.response.hybrid.HibritUpdateLoanResponse;

import java.lang.reflect.Type;
import java.util.Date;

public class HibritUpdateLoanRequest extends HibritRequest {
    /**
     * Boxed, so an unset amount is null rather than 0.
     */
    @SerializedName("ConfirmedLoanAmount")
    private Double ConfirmedLoanAmount;

    /**
     * A primitive int, so it is sent as 0 when never set.
     */
    @SerializedName("ConfirmedInstallment")
    private int ConfirmedInstallment;

    /**
     * How this Date is written to JSON depends on the date settings of the Gson instance that
     * serializes it; this class sets none.
     */
    @SerializedName("FirstInstallmentDate")
    private Date FirstInstallmentDate;


    @SerializedName("Token")
    private String Token;


    @SerializedName("PaymentMethodCode")
    private String paymentMethodCode;

    public int getConfirmedInstallment() {
        return ConfirmedInstallment;
    }

    public void setConfirmedInstallment(int confirmedInstallment) {
        this.ConfirmedInstallment = confirmedInstallment;
    }

    public Double getConfirmedLoanAmount() {
        return ConfirmedLoanAmount;
    }

    public void setConfirmedLoanAmount(Double confirmedLoanAmount) {
        this.ConfirmedLoanAmount = confirmedLoanAmount;
    }

    public Date getFirstInstallmentDate() {
        return FirstInstallmentDate;
    }

    public void setFirstInstallmentDate(Date firstInstallmentDate) {
        this.FirstInstallmentDate = firstInstallmentDate;
    }

    public String getToken() {
        return Token;
    }

    public void setToken(String token) {
        this.Token = token;
    }

    @Override
    public Type getResponseType() {
        return new TypeToken<HibritResponse<HibritUpdateLoanResponse>>() {
        }.getType();
    }

    public String getPaymentMethodCode() {
        return paymentMethodCode;
    }

    public void setPaymentMethodCode(String paymentMethodCode) {
        this.paymentMethodCode = paymentMethodCode;
    }
}
