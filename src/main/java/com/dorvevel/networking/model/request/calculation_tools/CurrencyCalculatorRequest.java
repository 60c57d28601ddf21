/*
 * Carries two currency codes for the currency calculator under the JSON keys CurrencyCode1 and
 * CurrencyCode2. It reports CompositionResponse<CurrencyCalculatorResponse> as the response type
 * it expects.
 */
package com.dorvevel.networking.model.request.calculation_tools;

import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.dorvevel.networking.model.request.CompositionRequest;
import com.dorvevel.networking.model.response.CompositionResponse;
import com.dorvevel.networking.model.response.calculation_tools.CurrencyCalculatorResponse;

import java.lang.reflect.Type;

public class CurrencyCalculatorRequest extends CompositionRequest {
    /**
     * A boxed Long, so an unset code stays null rather than 0. The two codes are independent, and
     * nothing here checks that they are set or that they differ.
     */
    @SerializedName("CurrencyCode1")
    private Long currencyCode1;
    @SerializedName("CurrencyCode2")
    private Long currencyCode2;

    public Long getCurrencyCode1() {
        return currencyCode1;
    }

    public void setCurrencyCode1(Long currencyCode1) {
        this.currencyCode1 = currencyCode1;
    }

    public Long getCurrencyCode2() {
        return currencyCode2;
    }

    public void setCurrencyCode2(Long currencyCode2) {
        this.currencyCode2 = currencyCode2;
    }

    @Override
    public Type getResponseType() {
        return new TypeToken<CompositionResponse<CurrencyCalculatorResponse>>() {
        }.getType();
    }
}
