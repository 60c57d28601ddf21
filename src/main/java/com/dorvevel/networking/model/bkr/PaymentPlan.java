/*
 * Carries one payment-plan line as parsed from JSON by Gson: dates, five Amount values, an
 * installment number, a delay flag and a rate kept as text, each bound to its key by
 * @SerializedName. It implements Serializable, so Java serialization writes all of its fields,
 * which requires the Amount type to be Serializable as well. Accessors only read and write fields;
 * nothing is computed or checked.
 */
package com.dorvevel.networking.model.bkr;

import com.google.gson.annotations.SerializedName;
import com.dorvevel.networking.model.common.Amount;

import java.io.Serializable;
import java.util.Date;

public class PaymentPlan implements Serializable{

    @SerializedName(value = "MaturityDate")
    private Date maturityDate;

    @SerializedName(value = "PaymentDate")
    private Date paymentDate;

    @SerializedName(value = "InstallmentAmount")
    private Amount installmentAmount;

    @SerializedName(value = "ToBePaidAmount")
    private Amount toBePaidAmount;

    @SerializedName(value = "InstallmentNo")
    private int installmentNo;

    @SerializedName(value = "DelayDeduction")
    private Amount delayDeduction;

    /**
     * Gson fills this from the IsDelayed key; when the key is absent it stays false.
     */
    @SerializedName(value = "IsDelayed")
    private boolean isDelayed;

    @SerializedName(value = "PaidAmount")
    private Amount paidAmount;

    @SerializedName(value = "TotalAmount")
    private Amount totalAmount;

    /**
     * Kept as the raw text from the response, so any numeric use needs parsing by the caller,
     * which must handle null and malformed values.
     */
    @SerializedName(value = "InstallmentRate")
    private String installmentRate;


    public Date getMaturityDate() {
        return maturityDate;
    }

    public void setMaturityDate(Date maturityDate) {
        this.maturityDate = maturityDate;
    }

    public Date getPaymentDate() {
        return paymentDate;
    }

    public void setPaymentDate(Date paymentDate) {
        this.paymentDate = paymentDate;
    }

    public Amount getInstallmentAmount() {
        return installmentAmount;
    }

    public void setInstallmentAmount(Amount installmentAmount) {
        this.installmentAmount = installmentAmount;
    }

    public Amount getToBePaidAmount() {
        return toBePaidAmount;
    }

    public void setToBePaidAmount(Amount toBePaidAmount) {
        this.toBePaidAmount = toBePaidAmount;
    }

    public int getInstallmentNo() {
        return installmentNo;
    }

    public void setInstallmentNo(int installmentNo) {
        this.installmentNo = installmentNo;
    }

    /**
     * Boolean accessor uses the is-prefix, so it reads isDelayed() rather than getIsDelayed().
     */
    public boolean isDelayed() {
        return isDelayed;
    }

    /**
     * The setter's name differs in pattern from the getter; code that pairs accessors by name,
     * such as bean tools, may not treat the two as one property.
     */
    public void setIsDelayed(boolean delayed) {
        isDelayed = delayed;
    }

    public Amount getDelayDeduction() {
        return delayDeduction;
    }

    /**
     * Stores the reference without copying, so later changes to the Amount show through this plan.
     */
    public void setDelayDeduction(Amount delayDeduction) {
        this.delayDeduction = delayDeduction;
    }

    public Amount getPaidAmount() {
        return paidAmount;
    }

    public void setPaidAmount(Amount paidAmount) {
        this.paidAmount = paidAmount;
    }

    public Amount getTotalAmount() {
        return totalAmount;
    }

    public void setTotalAmount(Amount totalAmount) {
        this.totalAmount = totalAmount;
    }

    public String getInstallmentRate() {
        return installmentRate;
    }

    /**
     * No format check is made; any string, including null, is kept as given.
     */
    public void setInstallmentRate(String installmentRate) {
        this.installmentRate = installmentRate;
    }
}
