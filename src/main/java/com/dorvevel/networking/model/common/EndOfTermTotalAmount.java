/*
 * Amount record from JSON with Value as a string, MaskedValue as a double and a Currency. The
 * class only stores and returns them and does no parsing or formatting.
 */
package com.dorvevel.networking.model.common;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class EndOfTermTotalAmount implements Serializable {
    @SerializedName("Value")
    private String value;
    /**
     * Primitive double, so it reads 0.0 when the key is absent.
     */
    @SerializedName("MaskedValue")
    private double maskedValue;
    @SerializedName("Currency")
    private Currency currency;



    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public double getMaskedValue() {
        return maskedValue;
    }

    public void setMaskedValue(double maskedValue) {
        this.maskedValue = maskedValue;
    }

    public Currency getCurrency() {
        return currency;
    }

    public void setCurrency(Currency currency) {
        this.currency = currency;
    }
}
