/*
 * Gson target holding an interest rate, a Date and an Amount. Gson parses the DefinedDate value
 * with the date format of the Gson instance in use, so a server format that instance does not
 * expect makes parsing fail.
 */
package com.dorvevel.networking.model.response.orange_account;

import com.google.gson.annotations.SerializedName;
import com.dorvevel.networking.model.common.Amount;

import java.util.Date;

public class GetOrangeAccountDetailResponse {

    /**
     * Because this is a double, an absent InterestRate becomes 0.0, and a rate may not be held as
     * an exact decimal value.
     */
    @SerializedName("InterestRate")
    private double interestRate;


    @SerializedName("DefinedDate")
    private Date definedDate;

    @SerializedName("LastMonthProfit")
    private Amount lastMonthProfit;

    /**
     * @return The definedDate
     */
    public Date getDefinedDate() {
        return definedDate;
    }

    /**
     * @param definedDate The definedDate
     */
    public void setDefinedDate(Date definedDate) {
        this.definedDate = definedDate;
    }

    /**
     * @return The interestRate
     */
    public double getInterestRate() {
        return interestRate;
    }

    /**
     * @param interestRate The InterestRate
     */
    public void setInterestRate(double interestRate) {
        this.interestRate = interestRate;
    }

    /**
     * @return The lastMonthProfit
     */
    public Amount getLastMonthProfit() {
        return lastMonthProfit;
    }

    /**
     * @param amount The LastMonthProfit
     */
    public void setLastMonthProfit(Amount amount) {
        this.lastMonthProfit = amount;
    }
}
