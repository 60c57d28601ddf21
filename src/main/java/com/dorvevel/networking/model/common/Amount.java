package com.dorvevel.networking.model.common;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

/**
 * A sum of money in a currency.
 */
public class Amount implements Serializable, Cloneable {

    @SerializedName("Value")
    private double value;

    @SerializedName("Currency")
    private Currency currency;

    @SerializedName("MaskedValue")
    private String maskedValue;

    @Override
    public Amount clone() throws CloneNotSupportedException {
        return (Amount) super.clone();
    }

    public double getValue() {
        return value;
    }

    public void setValue(double value) {
        this.value = value;
    }

    public Currency getCurrency() {
        return currency;
    }

    public void setCurrency(Currency currency) {
        this.currency = currency;
    }

    public String getMaskedValue() {
        return maskedValue;
    }

    public void setMaskedValue(String maskedValue) {
        this.maskedValue = maskedValue;
    }

    public Amount() {
    }

    public Amount(Currency currency, double value) {
        this.currency = currency;
        this.value = value;
    }

    public boolean isZero() {
        return value == 0;
    }

    public boolean isNotZero() {
        return !isZero();
    }
}
