/*
 * Debit card data read from JSON: brand, identification, and daily, weekly and monthly limits,
 * each paired with an available-limit counterpart. Gson fills the fields by their @SerializedName
 * keys, and the class adds no logic beyond plain getters and setters.
 */
package com.dorvevel.networking.model.common;

import com.google.gson.annotations.SerializedName;

/**
 * Inherits whatever Card declares; only the card-specific fields below are added here.
 */
public class DebitCardInfo extends Card {
    @SerializedName("Brand")
    private CardBrandType brand;

    @SerializedName("Identification")
    private Identification identification;

    /**
     * The field and its accessors spell "Dailyavailable" in lower case, while the JSON key is
     * DailyAvailableLimit. Renaming the field alone keeps the mapping, because the key comes from
     * the annotation, but renaming the accessors changes what callers must call.
     */
    @SerializedName("DailyAvailableLimit")
    private Amount dailyavailableLimit;

    @SerializedName("DailyLimit")
    private Amount dailyLimit;

    @SerializedName("MonthlyAvailableLimit")
    private Amount monthlyAvailableLimit;

    @SerializedName("MonthlyLimit")
    private Amount monthlyLimit;

    @SerializedName("WeeklyAvailableLimit")
    private Amount weeklyAvailableLimit;

    @SerializedName("WeeklyLimit")
    private Amount weeklyLimit;


    public CardBrandType getBrand() {
        return brand;
    }

    public void setBrand(CardBrandType brand) {
        this.brand = brand;
    }

    public Identification getIdentification() {
        return identification;
    }

    public void setIdentification(Identification identification) {
        this.identification = identification;
    }

    public Amount getDailyavailableLimit() {
        return dailyavailableLimit;
    }

    public void setDailyavailableLimit(Amount dailyavailableLimit) {
        this.dailyavailableLimit = dailyavailableLimit;
    }

    public Amount getDailyLimit() {
        return dailyLimit;
    }

    public void setDailyLimit(Amount dailyLimit) {
        this.dailyLimit = dailyLimit;
    }

    public Amount getMonthlyAvailableLimit() {
        return monthlyAvailableLimit;
    }

    public void setMonthlyAvailableLimit(Amount monthlyAvailableLimit) {
        this.monthlyAvailableLimit = monthlyAvailableLimit;
    }

    public Amount getMonthlyLimit() {
        return monthlyLimit;
    }

    public void setMonthlyLimit(Amount monthlyLimit) {
        this.monthlyLimit = monthlyLimit;
    }

    public Amount getWeeklyAvailableLimit() {
        return weeklyAvailableLimit;
    }

    public void setWeeklyAvailableLimit(Amount weeklyAvailableLimit) {
        this.weeklyAvailableLimit = weeklyAvailableLimit;
    }

    public Amount getWeeklyLimit() {
        return weeklyLimit;
    }

    public void setWeeklyLimit(Amount weeklyLimit) {
        this.weeklyLimit = weeklyLimit;
    }
}
