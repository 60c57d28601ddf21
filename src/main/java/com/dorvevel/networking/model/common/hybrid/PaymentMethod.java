/*
 * Describes one way to pay an installment option, with its code, display name and its own first
 * installment date window; Installment holds a list of these, and toString returns the name, so a
 * list of them prints as method names.
 */
package com.dorvevel.networking.model.common.hybrid;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Date;

public class PaymentMethod implements Serializable {

    @SerializedName("PaymentMethodCode")
    private String paymentMethodCode;

    @SerializedName("PaymentMethodName")
    private String paymentMethodName;

    /**
     * Uses the same JSON keys as the date window on Loan, but each method carries its own pair,
     * which may differ from the loan-wide values.
     */
    @SerializedName("FirstInstallmentMinDate")
    private Date firstInstallmentMinDate;

    @SerializedName("FirstInstallmentMaxDate")
    private Date firstInstallmentMaxDate;

    @Override
    public String toString() {
        return this.paymentMethodName;
    }

    public String getPaymentMethodCode() {
        return paymentMethodCode;
    }

    public void setPaymentMethodCode(String paymentMethodCode) {
        this.paymentMethodCode = paymentMethodCode;
    }

    public String getPaymentMethodName() {
        return paymentMethodName;
    }

    public void setPaymentMethodName(String paymentMethodName) {
        this.paymentMethodName = paymentMethodName;
    }

    public Date getFirstInstallmentMinDate() {
        return firstInstallmentMinDate;
    }

    public void setFirstInstallmentMinDate(Date firstInstallmentMinDate) {
        this.firstInstallmentMinDate = firstInstallmentMinDate;
    }

    public Date getFirstInstallmentMaxDate() {
        return firstInstallmentMaxDate;
    }

    public void setFirstInstallmentMaxDate(Date firstInstallmentMaxDate) {
        this.firstInstallmentMaxDate = firstInstallmentMaxDate;
    }
}
