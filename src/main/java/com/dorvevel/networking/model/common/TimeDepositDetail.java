/*
 * Describes one time deposit as read by Gson: balance, end-of-term and net interest amounts, fund,
 * rate and tax figures, a day count, an IBAN and two date strings. The dates are kept as raw
 * strings in the fields and become Date objects through DateConverter.toDate only when getTerm or
 * getValueDate is called. The setters for these two take strings, so what goes in is not the type
 * that comes out.
 */
package com.dorvevel.networking.model.common;

import com.google.gson.annotations.SerializedName;
import com.dorvevel.networking.model.DateConverter;

import java.io.Serializable;
import java.util.Date;

public class TimeDepositDetail implements Serializable {

    @SerializedName("Balance")
    private Amount balance;

    @SerializedName("DateCount")
    private int dateCount;

    @SerializedName("EndOfTermAmount")
    private Amount endOfTermAmount;

    /**
     * Fund, rate and tax are primitive doubles, and the day count is an int, so an absent key
     * reads as 0.
     */
    @SerializedName("Fund")
    private double fund;

    @SerializedName("IBAN")
    private IBAN iban;

    @SerializedName("NetInterestAmount")
    private Amount netInterestAmount;

    @SerializedName("Rate")
    private double rate;

    @SerializedName("Tax")
    private double tax;

    @SerializedName("Term")
    private String term;

    @SerializedName("ValueDate")
    private String valueDate;

    public Amount getBalance() {
        return balance;
    }

    public void setBalance(Amount balance) {
        this.balance = balance;
    }

    public int getDateCount() {
        return dateCount;
    }

    public void setDateCount(int dateCount) {
        this.dateCount = dateCount;
    }

    public Amount getEndOfTermAmount() {
        return endOfTermAmount;
    }

    public void setEndOfTermAmount(Amount endOfTermAmount) {
        this.endOfTermAmount = endOfTermAmount;
    }

    public double getFund() {
        return fund;
    }

    public void setFund(double fund) {
        this.fund = fund;
    }

    public IBAN getIban() {
        return iban;
    }

    public void setIban(IBAN iban) {
        this.iban = iban;
    }

    public Amount getNetInterestAmount() {
        return netInterestAmount;
    }

    public void setNetInterestAmount(Amount netInterestAmount) {
        this.netInterestAmount = netInterestAmount;
    }

    public double getRate() {
        return rate;
    }

    public void setRate(double rate) {
        this.rate = rate;
    }

    public double getTax() {
        return tax;
    }

    public void setTax(double tax) {
        this.tax = tax;
    }

    /**
     * Parses the stored string again on every call. Any exception thrown by DateConverter.toDate
     * is caught and turned into a null return, so callers must handle null for a missing or
     * unparsable term.
     */
    public Date getTerm() {
        try {
            return DateConverter.toDate(term);
        } catch (Exception e) {
            return null;
        }
    }

    public void setTerm(String term) {
        this.term = term;
    }

    /**
     * Same parsing as getTerm, applied to the value date; a failed parse also yields null.
     */
    public Date getValueDate() {
        try {
            return DateConverter.toDate(valueDate);
        } catch (Exception e) {
            return null;
        }
    }

    public void setValueDate(String valueDate) {
        this.valueDate = valueDate;
    }
}
