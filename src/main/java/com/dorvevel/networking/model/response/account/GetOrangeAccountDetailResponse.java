/*
 * Orange account detail, holding a defined date, an interest rate and last month's profit as an
 * Amount.
 */
package com.dorvevel.networking.model.response.account;

import com.google.gson.annotations.SerializedName;
import com.dorvevel.networking.model.common.Amount;

public class GetOrangeAccountDetailResponse {

    /**
     * The date is kept as the raw JSON string, and nothing here parses or validates its format.
     */
    @SerializedName("DefinedDate")
    private String definedDate;

    /**
     * A boxed Double, so a missing InterestRate yields null rather than 0, and callers must check
     * for null before unboxing.
     */
    @SerializedName("InterestRate")
    private Double interestRate;

    @SerializedName("LastMonthProfit")
    private Amount lastMonthProfit;


    public Double getInterestRate() {
        return interestRate;
    }

    public void setInterestRate(Double interestRate) {
        this.interestRate = interestRate;
    }

    public String getDefinedDate() {
        return definedDate;
    }

    public void setDefinedDate(String definedDate) {
        this.definedDate = definedDate;
    }

    public Amount getLastMonthProfit() {
        return lastMonthProfit;
    }

    public void setLastMonthProfit(Amount lastMonthProfit) {
        this.lastMonthProfit = lastMonthProfit;
    }

}
