/*
 * Holds one bill or bond position read from JSON: the account, IBAN, ISIN code, amounts and rates,
 * and the term end. Apart from plain accessors, the only logic is getIbanValue, which turns an
 * absent or blank IBAN into an empty string.
 */
package com.dorvevel.networking.model.mnk;

import com.google.gson.annotations.SerializedName;
import com.dorvevel.networking.model.common.Account;
import com.dorvevel.networking.model.common.Amount;
import com.dorvevel.networking.model.common.IBAN;

import java.io.Serializable;
import java.util.Date;

public class BillAndBondPortfiloItem implements Serializable {

    @SerializedName("Account")
    private Account account;
    @SerializedName("BuyAmount")
    private Amount buyAmount;
    @SerializedName("CouponInterest")
    private double couponInterest;
    /**
     * The wrapping object may be null, and so may its value. getIbanValue handles both cases,
     * while getIban returns whatever is stored.
     */
    @SerializedName("IBAN")
    private IBAN iban;
    @SerializedName("IsinCode")
    private String isinCode;
    @SerializedName("NominalValue")
    private Amount nominalValue;
    @SerializedName("SellAmount")
    private Amount sellAmount;
    @SerializedName("SellRate")
    private double sellRate;
    /**
     * The sell rate and its display form are kept as separate numbers from the JSON. Nothing here
     * derives one from the other, so updating one leaves the other unchanged.
     */
    @SerializedName("SellRateDisplay")
    private double sellRateDisplay;
    @SerializedName("TermEnd")
    private Date termEnd;
    @SerializedName("TodayValue")
    private Amount todayValue;

    public Account getAccount() {
        return account;
    }

    public void setAccount(Account account) {
        this.account = account;
    }

    public Amount getBuyAmount() {
        return buyAmount;
    }

    public void setBuyAmount(Amount buyAmount) {
        this.buyAmount = buyAmount;
    }

    public double getCouponInterest() {
        return couponInterest;
    }

    public void setCouponInterest(double couponInterest) {
        this.couponInterest = couponInterest;
    }

    public IBAN getIban() {
        return iban;
    }

    public void setIban(IBAN iban) {
        this.iban = iban;
    }

    public String getIsinCode() {
        return isinCode;
    }

    public void setIsinCode(String isinCode) {
        this.isinCode = isinCode;
    }

    public Amount getNominalValue() {
        return nominalValue;
    }

    public void setNominalValue(Amount nominalValue) {
        this.nominalValue = nominalValue;
    }

    public Amount getSellAmount() {
        return sellAmount;
    }

    public void setSellAmount(Amount sellAmount) {
        this.sellAmount = sellAmount;
    }

    public double getSellRate() {
        return sellRate;
    }

    public void setSellRate(double sellRate) {
        this.sellRate = sellRate;
    }

    public double getSellRateDisplay() {
        return sellRateDisplay;
    }

    public void setSellRateDisplay(double sellRateDisplay) {
        this.sellRateDisplay = sellRateDisplay;
    }

    public Date getTermEnd() {
        return termEnd;
    }

    public void setTermEnd(Date termEnd) {
        this.termEnd = termEnd;
    }

    public Amount getTodayValue() {
        return todayValue;
    }

    public void setTodayValue(Amount todayValue) {
        this.todayValue = todayValue;
    }

    /**
     * Gives callers a non-null string: empty when the IBAN is missing, null or blank, and
     * otherwise the stored text.
     */
    public String getIbanValue() {
        if (iban == null) {
            return "";
        } else if (iban.getValue() == null || iban.getValue().replace(" ", "").equals("")) {
            return "";
        } else {
            // The original value is returned with its spaces kept, so "TR12 3456" comes back
            // unchanged rather than as "TR123456".
            return iban.getValue();
        }
    }
}
