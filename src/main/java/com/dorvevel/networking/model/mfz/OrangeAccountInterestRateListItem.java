package com.dorvevel.networking.model.mfz;

import com.google.gson.annotations.SerializedName;
import com.dorvevel.networking.model.common.Amount;
import com.dorvevel.networking.model.common.ComparisonOperator;

/**
 * One interest-rate row with a rate, its type, and an amount paired with a comparison operator.
 * The pair is kept as received, and nothing here evaluates the comparison.
 */
public class OrangeAccountInterestRateListItem {

    @SerializedName("Amount")
    private Amount amount;

    @SerializedName("ComparisonOperator")
    private ComparisonOperator comparisonOperator;

    @SerializedName("OrangeRateType")
    private OrangeRateType orangeRateType;

    /**
     * A missing "Rate" leaves 0.0. The value is stored as sent, with no scaling to or from a
     * percentage.
     */
    @SerializedName("Rate")
    private double rate;

    /**
     * <p>
     *     Getter
     * </p>
     *
     * @return amount
     */
    public Amount getAmount() {
        return amount;
    }

    /**
     * <p>
     *     Setter
     * </p>
     *
     * @param amount
     */
    public void setAmount(Amount amount) {
        this.amount = amount;
    }

    /**
     * <p>
     *     Getter
     * </p>
     *
     * @return comparisonOperator
     */
    public ComparisonOperator getComparisonOperator() {
        return comparisonOperator;
    }

    /**
     * <p>
     *     Setter
     * </p>
     *
     * @param comparisonOperator
     */
    public void setComparisonOperator(ComparisonOperator comparisonOperator) {
        this.comparisonOperator = comparisonOperator;
    }

    /**
     * <p>
     *     Getter
     * </p>
     *
     * @return orangeRateType
     */
    public OrangeRateType getOrangeRateType() {
        return orangeRateType;
    }

    /**
     * <p>
     *     Setter
     * </p>
     *
     * @param orangeRateType
     */
    public void setOrangeRateType(OrangeRateType orangeRateType) {
        this.orangeRateType = orangeRateType;
    }

    /**
     * <p>
     *     Getter
     * </p>
     *
     * @return rate
     */
    public double getRate() {
        return rate;
    }

    /**
     * <p>
     *     Setter
     * </p>
     *
     * @param rate
     */
    public void setRate(double rate) {
        this.rate = rate;
    }
}
