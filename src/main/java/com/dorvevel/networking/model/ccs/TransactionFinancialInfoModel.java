/*
 * Holds daily transfer limit figures for one currency as read from JSON by Gson, with each field
 * bound to its key by @SerializedName. The limit fields are boxed Double, so a missing key leaves
 * them null, while the accessors expose primitive double. Setters store whatever value they
 * receive, with no check that used plus remaining equals the maximum.
 */
package com.dorvevel.networking.model.ccs;

import com.google.gson.annotations.SerializedName;
import com.dorvevel.networking.model.common.Currency;

public class TransactionFinancialInfoModel
{
    @SerializedName(value = "Currency")
    private Currency currency;

    /**
     * Boxed type lets the parsed object tell a missing DailyMaxLimit key (null) apart from 0.0.
     */
    @SerializedName(value = "DailyMaxLimit")
    private Double dailyMaxLimit;

    @SerializedName(value = "DailyRemainingLimit")
    private Double dailyRemainingLimit;

    @SerializedName(value = "DailyUsedLimit")
    private Double dailyUsedLimit;

    /**
     * Defaults to 0 when RightRank is absent.
     */
    @SerializedName(value = "RightRank")
    private int rightRank;

    @SerializedName(value = "BankDailyMaxLimit")
    private Double bankDailyMaxLimit;

    /**
     * Unboxes the Double field, so calling this when BankDailyMaxLimit was missing throws
     * NullPointerException.
     */
    public double getBankDailyMaxLimit() {
        return bankDailyMaxLimit;
    }

    /**
     * Autoboxes the primitive, so after any call the field is non-null.
     */
    public void setBankDailyMaxLimit(double bankDailyMaxLimit) {
        this.bankDailyMaxLimit = bankDailyMaxLimit;
    }

    public Currency getCurrency() {
        return currency;
    }

    public void setCurrency(Currency currency) {
        this.currency = currency;
    }

    /**
     * Unboxes like the other limit getters; a null field throws NullPointerException here.
     */
    public double getDailyMaxLimit() {
        return dailyMaxLimit;
    }

    public void setDailyMaxLimit(double dailyMaxLimit) {
        this.dailyMaxLimit = dailyMaxLimit;
    }

    public double getDailyRemainingLimit() {
        return dailyRemainingLimit;
    }

    public void setDailyRemainingLimit(double dailyRemainingLimit) {
        this.dailyRemainingLimit = dailyRemainingLimit;
    }

    public double getDailyUsedLimit() {
        return dailyUsedLimit;
    }

    public void setDailyUsedLimit(double dailyUsedLimit) {
        this.dailyUsedLimit = dailyUsedLimit;
    }

    public int getRightRank() {
        return rightRank;
    }

    public void setRightRank(int rightRank) {
        this.rightRank = rightRank;
    }
}
