/*
 * Holds the reply to executing a loan payment: a receipt, the paid amount and whether the payment
 * was partial, each filled by Gson from its annotated key.
 */
package com.dorvevel.networking.model.response.loan;

import com.google.gson.annotations.SerializedName;
import com.dorvevel.networking.model.common.Amount;
import com.dorvevel.networking.model.common.Receipt;

public class ExecuteLoanPaymentResponse
{
    @SerializedName("Receipt")
    private Receipt receipt;
    @SerializedName("PaymentAmount")
    private Amount paymentAmount;
    /**
     * Boxed Boolean: it is null when IsPartialLoanPayment is absent. An if on
     * getIsPartialLoanPayment() then throws NullPointerException on unboxing, which
     * Boolean.TRUE.equals avoids.
     */
    @SerializedName("IsPartialLoanPayment")
    private Boolean isPartialLoanPayment;

    public Receipt getReceipt() {
        return receipt;
    }

    public void setReceipt(Receipt receipt) {
        this.receipt = receipt;
    }

    public Amount getPaymentAmount() {
        return paymentAmount;
    }

    public void setPaymentAmount(Amount paymentAmount) {
        this.paymentAmount = paymentAmount;
    }

    public Boolean getIsPartialLoanPayment() {
        return isPartialLoanPayment;
    }

    public void setIsPartialLoanPayment(Boolean isPartialLoanPayment) {
        this.isPartialLoanPayment = isPartialLoanPayment;
    }
}
