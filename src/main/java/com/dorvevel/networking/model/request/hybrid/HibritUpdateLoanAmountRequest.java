/*
 * Request body that sends a token and a loan amount, reading the reply as a HibritResponse around
 * HibritUpdateLoanAmountResponse.
 */
package com.dorvevel.networking.model.request.hybrid;

import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.dorvevel.networking.model.response.hybrid.HibritResponse;
import com.dorvevel.networking.model.response.hybrid.HibritUpdateLoanAmountResponse;

import java.lang.reflect.Type;

public class HibritUpdateLoanAmountRequest extends HibritRequest {

    public void setToken(String token) {
        this.Token = token;
    }

    @SerializedName("Token")
    private String Token;

    public void setLoanAmount(Double loanAmount) {
        LoanAmount = loanAmount;
    }

    /**
     * A boxed Double, so it stays null until setLoanAmount is called, where a primitive would
     * default to 0.
     */
    @SerializedName("LoanAmount")
    private Double LoanAmount;

    @Override
    public Type getResponseType() {
        return new TypeToken<HibritResponse<HibritUpdateLoanAmountResponse>>() {
        }.getType();
    }
}
