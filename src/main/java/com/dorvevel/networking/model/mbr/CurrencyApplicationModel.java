/*
 * Holds two buying/selling rate pairs read from JSON as doubles. A missing key reads as 0.0, and
 * nothing here links pair 1 to pair 2 or computes a spread.
 */
package com.dorvevel.networking.model.mbr;

import com.google.gson.annotations.SerializedName;

public class CurrencyApplicationModel {
    /**
     * A double can't hold most decimal fractions exactly, so format these values before showing
     * them, and don't rely on exact equality.
     */
    @SerializedName("CurrencyBuying1")
    private double currencyBuying1;

    @SerializedName("CurrencySelling1")
    private double currencySelling1;

    @SerializedName("CurrencyBuying2")
    private double currencyBuying2;

    @SerializedName("CurrencySelling2")
    private double currencySelling2;

    public double getCurrencyBuying1() {
        return currencyBuying1;
    }

    public void setCurrencyBuying1(double currencyBuying1) {
        this.currencyBuying1 = currencyBuying1;
    }

    public double getCurrencySelling1() {
        return currencySelling1;
    }

    public void setCurrencySelling1(double currencySelling1) {
        this.currencySelling1 = currencySelling1;
    }

    public double getCurrencyBuying2() {
        return currencyBuying2;
    }

    public void setCurrencyBuying2(double currencyBuying2) {
        this.currencyBuying2 = currencyBuying2;
    }

    public double getCurrencySelling2() {
        return currencySelling2;
    }

    public void setCurrencySelling2(double currencySelling2) {
        this.currencySelling2 = currencySelling2;
    }
}
