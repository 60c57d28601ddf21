/*
 * Holds one installment row as Gson reads it from JSON, pairing an int installment number and two
 * Date fields with eleven Amount parts, each bound to its JSON key by @SerializedName. Getters and
 * setters only read and write the fields in place, with no checks and no values computed from one
 * another. A key missing from the response leaves its field null, or 0 for the number, so readers
 * must null-check before use.
 */
package com.dorvevel.networking.model.bkr;

import com.google.gson.annotations.SerializedName;
import com.dorvevel.networking.model.common.Amount;

import java.util.Date;

public class InstallmentInfo
{

    /**
     * Field order here differs from the accessor order below; Gson binds by key name, so neither
     * order affects parsing.
     */
    @SerializedName(value = "Capital")
    private Amount capital;

    @SerializedName(value = "InstallmentAmount")
    private Amount installmentAmount;

    /**
     * Defaults to 0 when InstallmentNo is absent, so a 0 cannot be told apart from a missing
     * number.
     */
    @SerializedName(value = "InstallmentNo")
    private int installmentNo;

    /**
     * How this string becomes a Date depends on the date format or type adapter registered on the
     * Gson instance that parses the response; with Gson's defaults a text that fails to parse
     * throws during parsing.
     */
    @SerializedName(value = "MaturityDate")
    private Date maturityDate;

    /**
     * Parsed the same way as maturityDate; stays null when the response has no PaymentDate key.
     */
    @SerializedName(value = "PaymentDate")
    private Date paymentDate;

    @SerializedName(value = "BsmvCurrencyDifference")
    private Amount bsmvCurrencyDifference;

    @SerializedName(value = "Fund")
    private Amount fund;

    @SerializedName(value = "Interest")
    private Amount interest;

    @SerializedName(value = "KkdfCurrencyDifference")
    private Amount kkdfCurrencyDifference;

    @SerializedName(value = "RemainingCapital")
    private Amount remainingCapital;

    @SerializedName(value = "Tax")
    private Amount tax;

    @SerializedName(value = "ToBePaid")
    private Amount toBePaid;

    @SerializedName(value = "DelayDeduction")
    private Amount delayDeduction;

    @SerializedName(value = "EarlyPaymentFine")
    private Amount earlyPaymentFine;

    /**
     * Returns the stored Amount reference, so changes made through it show up in this object.
     */
    public Amount getBsmvCurrencyDifference() {
        return bsmvCurrencyDifference;
    }

    public void setBsmvCurrencyDifference(Amount bsmvCurrencyDifference) {
        this.bsmvCurrencyDifference = bsmvCurrencyDifference;
    }

    public Amount getCapital() {
        return capital;
    }

    public void setCapital(Amount capital) {
        this.capital = capital;
    }

    public Amount getDelayDeduction() {
        return delayDeduction;
    }

    public void setDelayDeduction(Amount delayDeduction) {
        this.delayDeduction = delayDeduction;
    }

    public Amount getFund() {
        return fund;
    }

    public void setFund(Amount fund) {
        this.fund = fund;
    }

    public Amount getInstallmentAmount() {
        return installmentAmount;
    }

    public void setInstallmentAmount(Amount installmentAmount) {
        this.installmentAmount = installmentAmount;
    }

    public int getInstallmentNo() {
        return installmentNo;
    }

    public void setInstallmentNo(int installmentNo) {
        this.installmentNo = installmentNo;
    }

    public Amount getInterest() {
        return interest;
    }

    public void setInterest(Amount interest) {
        this.interest = interest;
    }

    public Amount getKkdfCurrencyDifference() {
        return kkdfCurrencyDifference;
    }

    public void setKkdfCurrencyDifference(Amount kkdfCurrencyDifference) {
        this.kkdfCurrencyDifference = kkdfCurrencyDifference;
    }

    /**
     * Returns the same Date instance that is stored, so calling a mutator on it changes this
     * object's value.
     */
    public Date getMaturityDate() {
        return maturityDate;
    }

    public void setMaturityDate(Date maturityDate) {
        this.maturityDate = maturityDate;
    }

    public Date getPaymentDate() {
        return paymentDate;
    }

    /**
     * Stores the given reference as is; passing null clears the date.
     */
    public void setPaymentDate(Date paymentDate) {
        this.paymentDate = paymentDate;
    }

    public Amount getRemainingCapital() {
        return remainingCapital;
    }

    public void setRemainingCapital(Amount remainingCapital) {
        this.remainingCapital = remainingCapital;
    }

    public Amount getTax() {
        return tax;
    }

    public void setTax(Amount tax) {
        this.tax = tax;
    }

    public Amount getToBePaid() {
        return toBePaid;
    }

    public void setToBePaid(Amount toBePaid) {
        this.toBePaid = toBePaid;
    }

    public Amount getEarlyPaymentFine() {
        return earlyPaymentFine;
    }

    /**
     * Accepts null, which is also the state when EarlyPaymentFine was missing.
     */
    public void setEarlyPaymentFine(Amount earlyPaymentFine) {
        this.earlyPaymentFine = earlyPaymentFine;
    }
}
