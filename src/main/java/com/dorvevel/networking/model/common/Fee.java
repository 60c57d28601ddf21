/*
 * Fee breakdown for a transaction, each part an Amount mapped from JSON: commission, fee, tax,
 * total and transaction amount. getTotalTransactionFee derives a single charge from three of them.
 */
package com.dorvevel.networking.model.common;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Fee implements Serializable {
    @SerializedName("CommissionAmount")
    private Amount commissionAmount;

    @SerializedName("FeeAmount")
    private Amount feeAmount;

    @SerializedName("TaxAmount")
    private Amount taxAmount;

    /**
     * Read as sent; getTotalTransactionFee neither uses nor recomputes it.
     */
    @SerializedName("TotalAmount")
    private Amount totalAmount;

    @SerializedName("TransactionAmount")
    private Amount transactionAmount;

    public Amount getCommissionAmount() {
        return commissionAmount;
    }

    public void setCommissionAmount(Amount commissionAmount) {
        this.commissionAmount = commissionAmount;
    }

    public Amount getFeeAmount() {
        return feeAmount;
    }

    public void setFeeAmount(Amount feeAmount) {
        this.feeAmount = feeAmount;
    }

    public Amount getTaxAmount() {
        return taxAmount;
    }

    public void setTaxAmount(Amount taxAmount) {
        this.taxAmount = taxAmount;
    }

    public Amount getTotalAmount() {
        return totalAmount;
    }

    public void setTotalAmount(Amount totalAmount) {
        this.totalAmount = totalAmount;
    }

    public Amount getTransactionAmount() {
        return transactionAmount;
    }

    public void setTransactionAmount(Amount transactionAmount) {
        this.transactionAmount = transactionAmount;
    }

    /**
     * Adds only the tax, commission and fee values, skipping any that are null, and ignores
     * totalAmount and transactionAmount. For example, tax 1.5, commission 10 and fee absent give
     * 11.5, and all three absent give 0.
     */
    public double getTotalTransactionFee() {
        double totalFee = 0;

        if (taxAmount != null)
            totalFee += taxAmount.getValue();

        if (commissionAmount != null)
            totalFee += commissionAmount.getValue();

        if (feeAmount != null)
            totalFee += feeAmount.getValue();

        return totalFee;
    }

}
