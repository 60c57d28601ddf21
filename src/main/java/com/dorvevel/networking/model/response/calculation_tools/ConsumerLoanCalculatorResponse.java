/*
 * Holds the result of a consumer loan calculation: a list of detail rows, a default loan amount
 * and installment count, and the allowed installment range. Gson fills the fields from the JSON
 * keys; only the detail array and the two limits have setters. The limits are boxed Integers, so
 * they read as null rather than zero when the reply leaves them out.
 */
package com.dorvevel.networking.model.response.calculation_tools;

import com.google.gson.annotations.SerializedName;
import com.dorvevel.networking.model.common.Amount;
import com.dorvevel.networking.model.common.PublicConsumerLoanApplicationDetailList;

public class ConsumerLoanCalculatorResponse {
    /**
     * Parsed as an array, not a List; null if the key is missing, so check before taking its
     * length.
     */
    @SerializedName("PublicConsumerLoanApplicationDetailList")
    private PublicConsumerLoanApplicationDetailList[] publicConsumerLoanApplicationDetailList;
    @SerializedName("DefaultLoanAmount")
    private Amount defaultLoanAmount;
    /**
     * A primitive int, so a missing DefaultInstallment key reads as 0, not null.
     */
    @SerializedName("DefaultInstallment")
    private int defaultInstallment;
    /**
     * Boxed Integer: a missing key gives null, and unboxing it into an int throws a
     * NullPointerException.
     */
    @SerializedName("MaximumInstallmentLimit")
    private Integer MaximumInstallmentLimit;
    @SerializedName("MinimumInstallmentLimit")
    private Integer MinimumInstallmentLimit;

    /**
     * May return null; a caller comparing it with an int must check first, or the auto-unboxing
     * fails.
     */
    public Integer getMaximumInstallmentLimit() {
        return MaximumInstallmentLimit;
    }

    public void setMaximumInstallmentLimit(Integer maximumInstallmentLimit) {
        MaximumInstallmentLimit = maximumInstallmentLimit;
    }

    /**
     * Same null rule as the maximum; with both present, a valid count n falls in min <= n <= max,
     * such as 3 <= 6 <= 12.
     */
    public Integer getMinimumInstallmentLimit() {
        return MinimumInstallmentLimit;
    }

    public void setMinimumInstallmentLimit(Integer minimumInstallmentLimit) {
        MinimumInstallmentLimit = minimumInstallmentLimit;
    }

    public PublicConsumerLoanApplicationDetailList[] getPublicConsumerLoanApplicationDetailList() {
        return publicConsumerLoanApplicationDetailList;
    }

    public void setPublicConsumerLoanApplicationDetailList(PublicConsumerLoanApplicationDetailList[] publicConsumerLoanApplicationDetailList) {
        this.publicConsumerLoanApplicationDetailList = publicConsumerLoanApplicationDetailList;
    }

    public Amount getDefaultLoanAmount() {
        return defaultLoanAmount;
    }

    public int getDefaultInstallment() {
        return defaultInstallment;
    }
}
