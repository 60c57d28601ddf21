/*
 * Holds one rate row read from JSON through Gson: a term index with its description, a minimum and
 * a maximum Amount, and a numeric rate. Every field has a getter and a setter, so values can be
 * read or replaced after deserialization.
 */
package com.dorvevel.networking.model.common;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class RepoRate implements Serializable {

    @SerializedName("TermIndex")
    private int termIndex;

    @SerializedName("TermDescription")
    private String termDescription;

    @SerializedName("MaxAmount")
    private Amount maxAmount;

    @SerializedName("MinAmount")
    private Amount minAmount;

    /**
     * Kept as a double exactly as received. Nothing here checks it against the term or the amount
     * bounds.
     */
    @SerializedName("Rate")
    private double rate;

    public int getTermIndex() {
        return termIndex;
    }

    public void setTermIndex(int termIndex) {
        this.termIndex = termIndex;
    }

    public String getTermDescription() {
        return termDescription;
    }

    public void setTermDescription(String termDescription) {
        this.termDescription = termDescription;
    }

    public Amount getMaxAmount() {
        return maxAmount;
    }

    public void setMaxAmount(Amount maxAmount) {
        this.maxAmount = maxAmount;
    }

    public Amount getMinAmount() {
        return minAmount;
    }

    public void setMinAmount(Amount minAmount) {
        this.minAmount = minAmount;
    }

    public double getRate() {
        return rate;
    }

    public void setRate(double rate) {
        this.rate = rate;
    }
}
