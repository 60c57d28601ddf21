/*
 * Carries four rate values that Gson reads from the keys CurrencyBuying1, CurrencyBuying2,
 * CurrencySelling1 and CurrencySelling2, exposed through plain getters and setters.
 */
package com.dorvevel.networking.model.common;

import com.google.gson.annotations.SerializedName;

public class PublicCurrencyApplicationDetail {

    /**
     * Boxed Double rather than double, so a key missing from the JSON or sent as null leaves the
     * field null; callers that unbox it into a double must check for that first.
     */
    @SerializedName("CurrencyBuying2")
    private Double CurrencyBuying2;

    @SerializedName("CurrencyBuying1")
    private Double CurrencyBuying1;

    @SerializedName("CurrencySelling1")
    private Double CurrencySelling1;

    @SerializedName("CurrencySelling2")
    private Double CurrencySelling2;

    public Double getCurrencyBuying2() {
        return CurrencyBuying2;
    }

    public void setCurrencyBuying2(Double currencyBuying2) {
        CurrencyBuying2 = currencyBuying2;
    }

    public Double getCurrencyBuying1() {
        return CurrencyBuying1;
    }

    public void setCurrencyBuying1(Double currencyBuying1) {
        CurrencyBuying1 = currencyBuying1;
    }

    public Double getCurrencySelling1() {
        return CurrencySelling1;
    }

    public void setCurrencySelling1(Double currencySelling1) {
        CurrencySelling1 = currencySelling1;
    }

    public Double getCurrencySelling2() {
        return CurrencySelling2;
    }

    public void setCurrencySelling2(Double currencySelling2) {
        CurrencySelling2 = currencySelling2;
    }
}
