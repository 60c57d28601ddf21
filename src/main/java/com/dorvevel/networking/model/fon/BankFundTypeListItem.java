/*
 * Describes one fund inside a fund list, with its name, number and percentage, read from JSON by
 * Gson.
 */
package com.dorvevel.networking.model.fon;

import com.google.gson.annotations.SerializedName;

public class BankFundTypeListItem {

    @SerializedName("FundName")
    private String fundName;
    /**
     * FundNumber is a double here, while Fund stores its fundNumber as an int, so comparing the
     * two needs a conversion, for example 12.0 against 12.
     */
    @SerializedName("FundNumber")
    private double fundNumber;
    @SerializedName("FundPercentage")
    private double fundPercentage;

    public String getFundName() {
        return fundName;
    }

    public void setFundName(String fundName) {
        this.fundName = fundName;
    }

    public double getFundNumber() {
        return fundNumber;
    }

    public void setFundNumber(double fundNumber) {
        this.fundNumber = fundNumber;
    }

    public double getFundPercentage() {
        return fundPercentage;
    }

    public void setFundPercentage(double fundPercentage) {
        this.fundPercentage = fundPercentage;
    }
}
