/*
 * Holds one row of loan terms: an installment count, an interest rate, minimum and maximum
 * amounts, and three charges. Each charge is given both as a rate and as an Amount. The two are
 * independent fields; nothing here computes one from the other. Every numeric field is boxed, so
 * each can be null.
 */
package com.dorvevel.networking.model.common;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class LoanApplicationDetailList implements Serializable {

    /**
     * Commission pairs with CommissionAmount, FilingFeeRate with FilingFee, and InquiryFeeRate
     * with InquiryFee. The accessors below are not in field order.
     */
    @SerializedName("Commission")
    private Double commission;

    @SerializedName("CommissionAmount")
    private Amount commissionAmount;

    @SerializedName("FilingFee")
    private Amount filingFee;

    @SerializedName("FilingFeeRate")
    private Double filingFeeRate;

    @SerializedName("InquiryFee")
    private Amount inquiryFee;

    @SerializedName("InquiryFeeRate")
    private Double inquiryFeeRate;

    /**
     * Installment is an Integer, not an int. When the key was absent, unboxing it, as in int n =
     * row.getInstallment(), throws NullPointerException.
     */
    @SerializedName("Installment")
    private Integer installment;

    @SerializedName("InterestRate")
    private Double interestRate;

    /**
     * MinAmount and MaxAmount are not compared here, so a row may carry a minimum above its
     * maximum.
     */
    @SerializedName("MaxAmount")
    private Amount maxAmount;

    @SerializedName("MinAmount")
    private Amount minAmount;

    public Amount getInquiryFee() {
        return inquiryFee;
    }

    public void setInquiryFee(Amount inquiryFee) {
        this.inquiryFee = inquiryFee;
    }

    public Amount getFilingFee() {
        return filingFee;
    }

    public void setFilingFee(Amount filingFee) {
        this.filingFee = filingFee;
    }

    public Double getCommission() {
        return commission;
    }

    public void setCommission(Double commission) {
        this.commission = commission;
    }

    public Double getInquiryFeeRate() {
        return inquiryFeeRate;
    }

    public void setInquiryFeeRate(Double inquiryFeeRate) {
        this.inquiryFeeRate = inquiryFeeRate;
    }

    public Double getInterestRate() {
        return interestRate;
    }

    public void setInterestRate(Double interestRate) {
        this.interestRate = interestRate;
    }

    public Double getFilingFeeRate() {
        return filingFeeRate;
    }

    public void setFilingFeeRate(Double filingFeeRate) {
        this.filingFeeRate = filingFeeRate;
    }

    public Amount getMinAmount() {
        return minAmount;
    }

    public void setMinAmount(Amount minAmount) {
        this.minAmount = minAmount;
    }

    public Amount getCommissionAmount() {
        return commissionAmount;
    }

    public void setCommissionAmount(Amount commissionAmount) {
        this.commissionAmount = commissionAmount;
    }

    public Amount getMaxAmount() {
        return maxAmount;
    }

    public void setMaxAmount(Amount maxAmount) {
        this.maxAmount = maxAmount;
    }

    public Integer getInstallment() {
        return installment;
    }

    public void setInstallment(Integer installment) {
        this.installment = installment;
    }
}
