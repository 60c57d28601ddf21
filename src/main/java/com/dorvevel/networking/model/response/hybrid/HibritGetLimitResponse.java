/*
 * Holds minimum and maximum income amounts as doubles, each 0.0 when its key is missing; no check
 * keeps the minimum below the maximum.
 */
package com.dorvevel.networking.model.response.hybrid;

import com.google.gson.annotations.SerializedName;

public class HibritGetLimitResponse extends HibritResponse {
    @SerializedName("MaxIncomeAmount")
    private double MaxIncomeAmount;
    @SerializedName("MinIncomeAmount")
    private double MinIncomeAmount;

    public double getMaxIncomeAmount() {
        return MaxIncomeAmount;
    }

    public double getMinIncomeAmount() {
        return MinIncomeAmount;
    }
}
