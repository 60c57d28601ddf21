/*
 * Holds one read-only row of a payment plan from JSON: the installment number, maturity and
 * payment dates, and monetary parts such as capital, interest, tax, fund, remaining capital and
 * the amount to be paid. Every amount is a boxed Double, so a key missing from the JSON reads
 * null, and arithmetic that unboxes it throws NullPointerException; only InstallmentNo is
 * primitive and reads 0 when absent.
 */
package com.dorvevel.networking.model.common.hybrid;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Date;

public class TypePaymentPlan implements Serializable{

    @SerializedName("InstallmentNo")
    private int InstallmentNo;

    @SerializedName("MaturityDate")
    private Date MaturityDate;

    @SerializedName("PaymentDate")
    private Date PaymentDate;

    @SerializedName("Capital")
    private Double Capital;

    @SerializedName("Fund")
    private Double Fund;

    @SerializedName("Tax")
    private Double Tax;

    @SerializedName("Interest")
    private Double Interest;

    /**
     * The currency code is parsed as a Double too, so a JSON value of 1 comes back as 1.0.
     */
    @SerializedName("CurrencyCode")
    private Double CurrencyCode;

    @SerializedName("ToBePaid")
    private Double ToBePaid;

    @SerializedName("DelayDeduction")
    private Double DelayDeduction;

    @SerializedName("RemainingCapital")
    private Double RemainingCapital;

    @SerializedName("InstallmentAmount")
    private Double InstallmentAmount;

    @SerializedName("BSMVCurDiff")
    private Double BSMVCurDiff;

    @SerializedName("KKDFCurDiff")
    private Double KKDFCurDiff;

    /**
     * The JSON key is spelled UnpaidInterest while the field and getter use UnPaidInterest; Gson
     * matches keys case-sensitively, so the annotation must keep its spelling.
     */
    @SerializedName("UnpaidInterest")
    private Double UnPaidInterest;



    public int getInstallmentNo() {
        return InstallmentNo;
    }

    public Date getMaturityDate() {
        return MaturityDate;
    }

    public Double getCurrencyCode() {
        return CurrencyCode;
    }

    public Double getCapital() {
        return Capital;
    }

    public Double getTax() {
        return Tax;
    }

    public Double getFund() {
        return Fund;
    }

    public Double getInterest() {
        return Interest;
    }

    public Double getDelayDeduction() {
        return DelayDeduction;
    }

    public Double getInstallmentAmount() {
        return InstallmentAmount;
    }

    public Date getPaymentDate() {
        return PaymentDate;
    }

    public Double getToBePaid() {
        return ToBePaid;
    }

    public Double getRemainingCapital() {
        return RemainingCapital;
    }

    public Double getBSMVCurDiff() {
        return BSMVCurDiff;
    }

    public Double getKKDFCurDiff() {
        return KKDFCurDiff;
    }

    public Double getUnPaidInterest() {
        return UnPaidInterest;
    }
}
