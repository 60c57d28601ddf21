/*
 * Holds one row of a fund price list as Gson fills it from a JSON object whose keys are named in
 * the @SerializedName annotations. It carries the fund, its purchase group, buying and selling
 * prices, and five income figures over different periods. No method computes or checks anything,
 * so each value arrives exactly as the response sent it. Because the class implements
 * Serializable, every field type must also be serializable for Java serialization of an item to
 * succeed.
 */
package com.dorvevel.networking.model.fon;

import com.google.gson.annotations.SerializedName;
import com.dorvevel.networking.model.common.Amount;

import java.io.Serializable;

/**
 * Item class to hold each item of the fund price list.
 */
public class FundPriceListItem implements Serializable {

    /**
     * Fund code
     */
    @SerializedName("Fund")
    private FundCode fund;

    /**
     * FundTefasBank
     */
    @SerializedName("FundTefasBank")
    private FundPurchaseTypeEnum fundTefasBank;

    /**
     * BuyingPrice
     */
    @SerializedName("BuyingPrice")
    private Amount buyingPrice;

    /**
     * SellingPrice
     */
    @SerializedName("SellingPrice")
    private Amount sellingPrice;

    /**
     * AnnualIncome
     */
    @SerializedName("AnnualIncome")
    private double annualIncome;

    /**
     * CurrentYearIncome
     */
    @SerializedName("CurrentYearIncome")
    private double currentYearIncome;

    /**
     * DailyIncome
     */
    @SerializedName("DailyIncome")
    private double dailyIncome;

    /**
     * MonthlyIncome
     */
    @SerializedName("MonthlyIncome")
    private double monthlyIncome;

    /**
     * WeeklyIncome
     */
    @SerializedName("WeeklyIncome")
    private double weeklyIncome;

    public Amount getBuyingPrice() {
        return buyingPrice;
    }

    public void setBuyingPrice(Amount buyingPrice) {
        this.buyingPrice = buyingPrice;
    }

    public FundCode getFund() {
        return fund;
    }

    public void setFund(FundCode fund) {
        this.fund = fund;
    }

    /**
     * With Gson's default enum handling the constant is picked by its name, so the JSON must hold
     * text such as INGTefasFunds rather than the int code kept inside the enum; an unmatched name
     * leaves this null.
     */
    public FundPurchaseTypeEnum getFundTefasBank() {
        return fundTefasBank;
    }

    public void setFundTefasBank(FundPurchaseTypeEnum fundTefasBank) {
        this.fundTefasBank = fundTefasBank;
    }

    public Amount getSellingPrice() {
        return sellingPrice;
    }

    public void setSellingPrice(Amount sellingPrice) {
        this.sellingPrice = sellingPrice;
    }

    /**
     * The five income values are primitives, so a key missing from the JSON leaves 0.0, which
     * cannot be told apart from a real zero income.
     */
    public double getAnnualIncome() {
        return annualIncome;
    }

    public void setAnnualIncome(double annualIncome) {
        this.annualIncome = annualIncome;
    }

    public double getCurrentYearIncome() {
        return currentYearIncome;
    }

    public void setCurrentYearIncome(double currentYearIncome) {
        this.currentYearIncome = currentYearIncome;
    }

    public double getDailyIncome() {
        return dailyIncome;
    }

    public void setDailyIncome(double dailyIncome) {
        this.dailyIncome = dailyIncome;
    }

    public double getMonthlyIncome() {
        return monthlyIncome;
    }

    public void setMonthlyIncome(double monthlyIncome) {
        this.monthlyIncome = monthlyIncome;
    }

    public double getWeeklyIncome() {
        return weeklyIncome;
    }

    public void setWeeklyIncome(double weeklyIncome) {
        this.weeklyIncome = weeklyIncome;
    }
}
