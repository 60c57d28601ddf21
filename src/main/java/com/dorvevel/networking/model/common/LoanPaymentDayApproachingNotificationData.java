/*
 * Bundles the data for a payment-day notice: a loan summary, a payment plan from the bkr model
 * package, and a total installment count.
 */
package com.dorvevel.networking.model.common;

import com.google.gson.annotations.SerializedName;
import com.dorvevel.networking.model.bkr.PaymentPlan;

public class LoanPaymentDayApproachingNotificationData {

    @SerializedName("LoanSummary")
    private LoanSummary loanSummary;

    @SerializedName("PaymentPlan")
    private PaymentPlan paymentPlan;

    /**
     * TotalInstallments is an int, so a payload without it reads as 0. It is not derived from the
     * payment plan.
     */
    @SerializedName("TotalInstallments")
    private int totalInstallments;

    public LoanSummary getLoanSummary() {
        return loanSummary;
    }

    public void setLoanSummary(LoanSummary loanSummary) {
        this.loanSummary = loanSummary;
    }

    public PaymentPlan getPaymentPlan() {
        return paymentPlan;
    }

    public void setPaymentPlan(PaymentPlan paymentPlan) {
        this.paymentPlan = paymentPlan;
    }

    public int getTotalInstallments() {
        return totalInstallments;
    }

    public void setTotalInstallments(int totalInstallments) {
        this.totalInstallments = totalInstallments;
    }
}
