/*
 * Holds a rate entry read by Gson: an Amount, a rate type string, a numeric rate and a comparison
 * operator string, each set and read through plain accessors with no validation. Java
 * serialization of this object succeeds only if Amount is serializable too.
 */
package com.dorvevel.networking.model.common;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class PublicOrangeAccountApplicationDetail implements Serializable {

    @SerializedName("Amount")
    private Amount mAmount;
    @SerializedName("OrangeRateType")
    private String mOrangeRateType;
    /**
     * Null when the key is absent, since it is a boxed Double.
     */
    @SerializedName("Rate")
    private Double mRate;
    @SerializedName("ComparisonOperator")
    private String mComparisonOperator;

    public Amount getAmount() {
        return mAmount;
    }

    public void setAmount(Amount mAmount) {
        this.mAmount = mAmount;
    }

    public String getOrangeRateType() {
        return mOrangeRateType;
    }

    public void setOrangeRateType(String mOrangeRateType) {
        this.mOrangeRateType = mOrangeRateType;
    }

    public String getComparisonOperator() {
        return mComparisonOperator;
    }

    public void setComparisonOperator(String mComparisonOperator) {
        this.mComparisonOperator = mComparisonOperator;
    }

    public Double getRate() {
        return mRate;
    }

    public void setRate(Double mRate) {
        this.mRate = mRate;
    }
}
