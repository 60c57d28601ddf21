/*
 * Carries one currency rate row read from JSON by Gson: a coefficient, a cross value and effective
 * buying and selling rates. Each is a primitive double, so a key missing from the JSON leaves its
 * field at 0.0.
 */
package com.dorvevel.networking.model.dov;

import com.google.gson.annotations.SerializedName;

public class CurrencyRateListItem {

    @SerializedName("Coefficient")
    private double coefficient;
    @SerializedName("Cross")
    private double cross;
    @SerializedName("EffectiveBuyingRate")
    private double effectiveBuyingRate;
    @SerializedName("EffectiveSellingRate")
    private double getEffectiveSellingRate;

    public double getCoefficient() {
        return coefficient;
    }

    public void setCoefficient(double coefficient) {
        this.coefficient = coefficient;
    }

    public double getCross() {
        return cross;
    }

    public void setCross(double cross) {
        this.cross = cross;
    }

    public double getEffectiveBuyingRate() {
        return effectiveBuyingRate;
    }

    public void setEffectiveBuyingRate(double effectiveBuyingRate) {
        this.effectiveBuyingRate = effectiveBuyingRate;
    }

    public double getGetEffectiveSellingRate() {
        return getEffectiveSellingRate;
    }

    public void setGetEffectiveSellingRate(double getEffectiveSellingRate) {
        this.getEffectiveSellingRate = getEffectiveSellingRate;
    }
}
