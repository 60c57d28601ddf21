/*
 * Holds a loan payment plan read from a JSON response: premium, fee, interest and yearly cost
 * rates, confirmed amounts, net income, two blocked-limit amounts and a list of TypePaymentPlan
 * rows. Gson binds each field to its SerializedName key, next to the Header and ResponseBody keys
 * inherited from HibritResponse. Most values are only read through getters. The payment method
 * name, both blocked-limit amounts and both show flags also have setters, so callers can overwrite
 * them after parsing.
 */
package com.dorvevel.networking.model.response.hybrid;

import com.google.gson.annotations.SerializedName;
import com.dorvevel.networking.model.common.hybrid.PolicyInformation;
import com.dorvevel.networking.model.common.hybrid.TypePaymentPlan;

import java.io.Serializable;
import java.util.List;

public class HibritGetLoanPaymentPlanResponse extends HibritResponse implements Serializable {

    /**
     * Boxed Double, like the other amounts here, so a key missing from the JSON leaves null rather
     * than 0.0; callers that unbox it must check for null first.
     */
    @SerializedName("InsurancePremiumAmount")
    private Double insurancePremiumAmount;

    @SerializedName("PaymentMethodName")
    private String paymentMethodName;

    @SerializedName("UnEmploymentDescription")
    private String unEmploymentDescription;

    /**
     * Primitive flag: an absent ShowOverdraft key reads as false, the same as an explicit false.
     */
    @SerializedName("ShowOverdraft")
    private boolean showOverdraft;

    @SerializedName("ShowCCard")
    private boolean showCCard;

    @SerializedName("OrangeLimitBlockedCCard")
    private Double orangeLimitBlockedCCard;

    @SerializedName("OrangeLimitBlockedOverdraft")
    private Double orangeLimitBlockedOverdraft;

    /**
     * Primitive int, so unlike the Double amounts below it can never be null; a missing key gives
     * 0 installments.
     */
    @SerializedName("ConfirmedInstallment")
    private int ConfirmedInstallment;

    @SerializedName("ConfirmedInterestRate")
    private Double ConfirmedInterestRate;

    @SerializedName("ConfirmedLoanAmount")
    private Double ConfirmedLoanAmount;

    /**
     * Text form of the confirmed amount, kept apart from the numeric value; the two are not
     * checked against each other.
     */
    @SerializedName("ConfirmedLoanAmountText")
    private String ConfirmedLoanAmountText;

    @SerializedName("CreditAllocationFee")
    private Double CreditAllocationFee;

    @SerializedName("InsuranceInfo")
    private PolicyInformation InsuranceInfo;

    @SerializedName("NetIncome")
    private Double NetIncome;

    @SerializedName("TotalPaymentAmount")
    private Double TotalPaymentAmount;

    @SerializedName("YearlyCostRate")
    private Double YearlyCostRate;

    /**
     * Null when the key is absent; an empty JSON array gives an empty list.
     */
    @SerializedName("PaymentPlanList")
    private List<TypePaymentPlan> PaymentPlanList;


    public int getConfirmedInstallment() {
        return ConfirmedInstallment;
    }

    public Double getConfirmedInterestRate() {
        return ConfirmedInterestRate;
    }

    public Double getConfirmedLoanAmount() {
        return ConfirmedLoanAmount;
    }

    public String getConfirmedLoanAmountText() {
        return ConfirmedLoanAmountText;
    }

    public Double getCreditAllocationFee() {
        return CreditAllocationFee;
    }

    public PolicyInformation getInsuranceInfo() {
        return InsuranceInfo;
    }

    public Double getNetIncome() {
        return NetIncome;
    }

    public Double getTotalPaymentAmount() {
        return TotalPaymentAmount;
    }

    public Double getYearlyCostRate() {
        return YearlyCostRate;
    }

    public List<TypePaymentPlan> getPaymentPlanList() {
        return PaymentPlanList;
    }

    public String getPaymentMethodName() {
        return paymentMethodName;
    }

    public void setPaymentMethodName(String paymentMethodName) {
        this.paymentMethodName = paymentMethodName;
    }

    public String getUnEmploymentDescription() {
        return unEmploymentDescription;
    }

    public Double getInsurancePremiumAmount() {
        return insurancePremiumAmount;
    }

    public Double getOrangeLimitBlockedCCard() {
        return orangeLimitBlockedCCard;
    }

    /**
     * Overwrites the parsed value; the card and overdraft blocked limits are set independently of
     * each other.
     */
    public void setOrangeLimitBlockedCCard(Double orangeLimitBlockedCCard) {
        this.orangeLimitBlockedCCard = orangeLimitBlockedCCard;
    }

    public Double getOrangeLimitBlockedOverdraft() {
        return orangeLimitBlockedOverdraft;
    }

    public void setOrangeLimitBlockedOverdraft(Double orangeLimitBlockedOverdraft) {
        this.orangeLimitBlockedOverdraft = orangeLimitBlockedOverdraft;
    }

    public boolean isShowOverdraft() {
        return showOverdraft;
    }

    public void setShowOverdraft(boolean showOverdraft) {
        this.showOverdraft = showOverdraft;
    }

    public boolean isShowCCard() {
        return showCCard;
    }

    public void setShowCCard(boolean showCCard) {
        this.showCCard = showCCard;
    }
}
