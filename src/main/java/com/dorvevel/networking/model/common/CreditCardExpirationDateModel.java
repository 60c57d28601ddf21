package com.dorvevel.networking.model.common;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A card's expiry month and year as the SIM unblock form picks them; 0 is "not picked yet".
 */
public class CreditCardExpirationDateModel implements Serializable {

    @SerializedName("Month")
    private int month;

    @SerializedName("Year")
    private int year;

    public void setMonth(int month) {
        this.month = month;
    }

    public void setYear(int year) {
        this.year = year;
    }

    public boolean isFilled() {
        return month > 0 && year > 0;
    }
}
