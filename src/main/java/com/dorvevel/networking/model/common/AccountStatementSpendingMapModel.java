/*
 * Holds three totals read by Gson for an account statement: bill payments, cash inflow and cash
 * outflow, each an Amount. Nothing is derived or cross-checked here, and a total whose JSON key is
 * missing stays null, so callers must check before reading its value.
 */
package com.dorvevel.networking.model.common;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class AccountStatementSpendingMapModel implements Serializable {
    @SerializedName("TotalBillPayment")
    private Amount totalBillPayment;
    @SerializedName("TotalCashInflow")
    private Amount totalCashInflow;
    @SerializedName("TotalCashOutflow")
    private Amount totalCashOutflow;

    public AccountStatementSpendingMapModel() {
    }

    public Amount getTotalCashInflow() {
        return totalCashInflow;
    }

    public void setTotalCashInflow(Amount totalCashInflow) {
        this.totalCashInflow = totalCashInflow;
    }

    public Amount getTotalCashOutflow() {
        return totalCashOutflow;
    }

    public void setTotalCashOutflow(Amount totalCashOutflow) {
        this.totalCashOutflow = totalCashOutflow;
    }

    public Amount getTotalBillPayment() {
        return totalBillPayment;
    }

    public void setTotalBillPayment(Amount totalBillPayment) {
        this.totalBillPayment = totalBillPayment;
    }
}
