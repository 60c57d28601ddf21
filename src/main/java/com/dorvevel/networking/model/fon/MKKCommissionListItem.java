/*
 * Holds one fee rule for a process type, read by Gson from JSON: an explanation, minimum and
 * maximum amounts, minimum and maximum ratios and a BSMV value. Every value is kept as a String,
 * so no number is parsed or checked here, and unlike FundPriceListItem the class does not
 * implement Serializable.
 */
package com.dorvevel.networking.model.fon;

import com.google.gson.annotations.SerializedName;

/**
 * Commission item holding MKK fees.
 */
public class MKKCommissionListItem {

    /**
     * Type of the process.
     */
    @SerializedName("ProcessType")
    private String processType;

    public String getProcessType() {
        return processType;
    }

    public void setProcessType(String processType) {
        this.processType = processType;
    }

    /**
     * Explanation of mkk fee
     */
    @SerializedName("Explanation")
    private String explanation;

    public String getExplanation() {
        return explanation;
    }

    public void setExplanation(String explanation) {
        this.explanation = explanation;
    }

    /**
     * Minimum fee for transaction
     */
    @SerializedName("MinimumAmount")
    private String minimumAmount;

    /**
     * Returned exactly as received; callers that compare it with a transaction amount must parse
     * it themselves and handle null when the key is missing.
     */
    public String getMinimumAmount() {
        return minimumAmount;
    }

    public void setMinimumAmount(String minimumAmount) {
        this.minimumAmount = minimumAmount;
    }

    /**
     * Minimum fee ratio
     */
    @SerializedName("MinimumRatio")
    private String minimumRatio;

    public String getMinimumRatio() {
        return minimumRatio;
    }

    public void setMinimumRatio(String minimumRatio) {
        this.minimumRatio = minimumRatio;
    }

    /**
     * Maximum fee for transaction
     */
    @SerializedName("MaximumAmount")
    private String maximumAmount;

    public String getMaximumAmount() {
        return maximumAmount;
    }

    public void setMaximumAmount(String maximumAmount) {
        this.maximumAmount = maximumAmount;
    }

    /**
     * Maximum fee ratio
     */
    @SerializedName("MaximumRatio")
    private String maximumRatio;

    public String getMaximumRatio() {
        return maximumRatio;
    }

    public void setMaximumRatio(String maximumRatio) {
        this.maximumRatio = maximumRatio;
    }

    /**
     * BSMV ratio
     */
    @SerializedName("Bsmv")
    private String bsmv;

    /**
     * Also a String, null when the response omits Bsmv; nothing here applies it to the fee
     * amounts.
     */
    public String getBsmv() {
        return bsmv;
    }

    public void setBsmv(String bsmv) {
        this.bsmv = bsmv;
    }

}
