/*
 * Holds a foreign exchange transaction result as Gson reads it: source and destination amounts as
 * Amount objects, plus three doubles bound to ExchangeRate, RateOfCost and KGV. The class only
 * stores and returns these values; it computes neither amount from the other and does not check
 * the rate against them.
 */
package com.dorvevel.networking.model.mbr;

import com.google.gson.annotations.SerializedName;
import com.dorvevel.networking.model.common.Amount;

public class FxTransactionResponseModel {

    @SerializedName("SourceAmount")
    private Amount sourceAmount;

    @SerializedName("DestinationAmount")
    private Amount destinationAmount;

    /**
     * These are doubles, so values carry binary floating-point rounding, and an absent key leaves
     * 0.0.
     */
    @SerializedName("ExchangeRate")
    private double exchangeRate;

    @SerializedName("RateOfCost")
    private double rateOfCost;

    @SerializedName("KGV")
    private double kgv;

    public Amount getSourceAmount() {
        return sourceAmount;
    }

    public void setSourceAmount(Amount sourceAmount) {
        this.sourceAmount = sourceAmount;
    }

    public Amount getDestinationAmount() {
        return destinationAmount;
    }

    public void setDestinationAmount(Amount destinationAmount) {
        this.destinationAmount = destinationAmount;
    }

    public double getExchangeRate() {
        return exchangeRate;
    }

    public void setExchangeRate(double exchangeRate) {
        this.exchangeRate = exchangeRate;
    }

    public double getRateOfCost() {
        return rateOfCost;
    }

    public void setRateOfCost(double rateOfCost) {
        this.rateOfCost = rateOfCost;
    }

    public double getKgv() {
        return kgv;
    }

    public void setKgv(double kgv) {
        this.kgv = kgv;
    }
}
