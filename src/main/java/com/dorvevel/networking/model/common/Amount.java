package com.dorvevel.networking.model.common;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

/**
 * A sum of money in a currency.
 */
public class Amount implements Serializable, Cloneable, DropSideable {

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

    /** How a list of amounts to choose from (an Orange Extra rule's target amounts) shows one: "500,00 TL". */
    @Override
    public String getDropSideItemText() {
        return unnamed.AmountFormatter2.formatAmountWithDecimals(this, 2);
    }

    @Override
    public String getDropSideItemCodeText() {
        return null;
    }

    @Override
    public String getSearchText() {
        return getDropSideItemText();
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
