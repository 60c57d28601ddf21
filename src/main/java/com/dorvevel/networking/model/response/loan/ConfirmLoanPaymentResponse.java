/*
 * Holds the reply to a loan payment confirmation, filled by Gson from the JSON keys in each
 * annotation. It carries installment info and detail, a flag object, several Amount totals and
 * expenses, three rates and a partial-payment message. Every field has a plain getter and setter
 * with no checks or derived values, so each total comes straight from the reply rather than being
 * computed here.
 */
package com.dorvevel.networking.model.response.loan;

import com.google.gson.annotations.SerializedName;
import com.dorvevel.networking.model.bkr.InstallmentDetail;
import com.dorvevel.networking.model.bkr.InstallmentInfo;
import com.dorvevel.networking.model.bkr.OdemeFlag;
import com.dorvevel.networking.model.common.Amount;

public class ConfirmLoanPaymentResponse
{
    /**
     * An absent TransactionId leaves 0, and a number outside the int range makes the parse fail.
     */
    @SerializedName("TransactionId")
    private int transactionId;
    @SerializedName("InstallmentInfo")
    private InstallmentInfo installmentInfo;
    /**
     * Masraf, OdenebilenTutar and the other Amount fields stay null when their keys are absent, so
     * a caller must check for null before using one.
     */
    @SerializedName("Masraf")
    private Amount masraf;
    @SerializedName("InstallmentTotalTL")
    private Amount installmentTotalTL;
    @SerializedName("TotalTL")
    private Amount totalTL;
    @SerializedName("OverdrawnKMHExpense")
    private Amount overdrawnKMHExpense;
    @SerializedName("OtherExpenses")
    private Amount otherExpenses;
    @SerializedName("OdenebilenTutar")
    private Amount odenebilenTutar;
    /**
     * Unlike the Amount fields, these primitive doubles cannot be null. When LateRate,
     * InterestRate or ExchangeRate is absent or null in the JSON, it reads as 0.0, which cannot be
     * told apart from a real zero rate.
     */
    @SerializedName("LateRate")
    private double lateRate;
    @SerializedName("InterestRate")
    private double interestRate;
    @SerializedName("ExchangeRate")
    private double exchangeRate;
    /**
     * OdemeFlag and OdemeDetay are parsed by Gson into their own types from nested JSON values.
     */
    @SerializedName("OdemeFlag")
    private OdemeFlag odemeFlag;
    @SerializedName("OdemeDetay")
    private InstallmentDetail odemeDetay;

    /**
     * Stays null when the reply has no PartialLoanPaymentConfirmMessage key.
     */
    @SerializedName("PartialLoanPaymentConfirmMessage")
    private String partialLoanPaymentConfirmMessage;

    public double getLateRate() {
        return lateRate;
    }

    public void setLateRate(double lateRate) {
        this.lateRate = lateRate;
    }

    public int getTransactionId() {
        return transactionId;
    }

    public void setTransactionId(int transactionId) {
        this.transactionId = transactionId;
    }

    public double getExchangeRate() {
        return exchangeRate;
    }

    public void setExchangeRate(double exchangeRate) {
        this.exchangeRate = exchangeRate;
    }

    /**
     * Returns the parsed object itself, so a caller that changes it changes this response.
     */
    public InstallmentInfo getInstallmentInfo() {
        return installmentInfo;
    }

    public void setInstallmentInfo(InstallmentInfo installmentInfo) {
        this.installmentInfo = installmentInfo;
    }

    public double getInterestRate() {
        return interestRate;
    }

    public void setInterestRate(double interestRate) {
        this.interestRate = interestRate;
    }

    public Amount getInstallmentTotalTL() {
        return installmentTotalTL;
    }

    public void setInstallmentTotalTL(Amount installmentTotalTL) {
        this.installmentTotalTL = installmentTotalTL;
    }

    public Amount getTotalTL() {
        return totalTL;
    }

    public void setTotalTL(Amount totalTL) {
        this.totalTL = totalTL;
    }

    public Amount getOverdrawnKMHExpense() {
        return overdrawnKMHExpense;
    }

    public void setOverdrawnKMHExpense(Amount overdrawnKMHExpense) {
        this.overdrawnKMHExpense = overdrawnKMHExpense;
    }

    public Amount getOtherExpenses() {
        return otherExpenses;
    }

    public void setOtherExpenses(Amount otherExpenses) {
        this.otherExpenses = otherExpenses;
    }

    public Amount getOdenebilenTutar() {
        return odenebilenTutar;
    }

    public void setOdenebilenTutar(Amount odenebilenTutar) {
        this.odenebilenTutar = odenebilenTutar;
    }

    public OdemeFlag getOdemeFlag() {
        return odemeFlag;
    }

    public void setOdemeFlag(OdemeFlag odemeFlag) {
        this.odemeFlag = odemeFlag;
    }

    public InstallmentDetail getOdemeDetay() {
        return odemeDetay;
    }

    public void setOdemeDetay(InstallmentDetail odemeDetay) {
        this.odemeDetay = odemeDetay;
    }

    public String getPartialLoanPaymentConfirmMessage() {
        return partialLoanPaymentConfirmMessage;
    }

    public void setPartialLoanPaymentConfirmMessage(String partialLoanPaymentConfirmMessage) {
        this.partialLoanPaymentConfirmMessage = partialLoanPaymentConfirmMessage;
    }

    /**
     * Returns null when Masraf was absent from the reply.
     */
    public Amount getMasraf() { return masraf;}

    public void setMasraf(Amount masraf) {
        this.masraf = masraf;
    }
}
