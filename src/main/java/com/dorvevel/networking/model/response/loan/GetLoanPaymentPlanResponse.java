/*
 * Holds a loan payment plan reply: remaining and total installment amounts and a list of plan
 * entries, filled by Gson and implementing Serializable for Java serialization.
 */
package com.dorvevel.networking.model.response.loan;

import com.google.gson.annotations.SerializedName;
import com.dorvevel.networking.model.bkr.PaymentPlan;
import com.dorvevel.networking.model.common.Amount;

import java.io.Serializable;
import java.util.List;

/**
 * Java serialization of this object succeeds only when Amount, PaymentPlan and the runtime list
 * class are serializable too; otherwise writing it throws NotSerializableException.
 */
public class GetLoanPaymentPlanResponse implements Serializable
{
    @SerializedName("RemainingInstallmentAmount")
    private Amount mRemainingInstallmentAmount;
    @SerializedName("PaymentPlan")
    private List<PaymentPlan> mPaymentPlanList;
    @SerializedName("TotalInstallmentAmount")
    private Amount mTotalInstallmentAmount;

    public void setRemainingInstallmentAmount(Amount mRemainingInstallmentAmount) {
        this.mRemainingInstallmentAmount = mRemainingInstallmentAmount;
    }

    public Amount getRemainingInstallmentAmount() {
        return mRemainingInstallmentAmount;
    }

    /**
     * Returns the stored list itself, so edits by a caller change this response.
     */
    public List<PaymentPlan> getPaymentPlanList() {
        return mPaymentPlanList;
    }

    public void setPaymentPlanList(List<PaymentPlan> mPaymentPlanList) {
        this.mPaymentPlanList = mPaymentPlanList;
    }

    public Amount getTotalInstallmentAmount() {
        return mTotalInstallmentAmount;
    }

    public void setTotalInstallmentAmount(Amount mTotalInstallmentAmount) {
        this.mTotalInstallmentAmount = mTotalInstallmentAmount;
    }
}
