/*
 * Holds one deposit rate row as Gson builds it from a JSON object, with each field bound to the
 * key in its SerializedName annotation; the getters and setters read and replace fields with no
 * checks or conversion.
 */
package com.dorvevel.networking.model.mbr;

import com.google.gson.annotations.SerializedName;

public class DepositRateModel {
  
 
    @SerializedName("TermIndex")
    private int termIndex;
    
 
    @SerializedName("TermDescription")
    private String termDescription;

    @SerializedName("Rate")
    private double rate;
    
 
    /**
     * This is kept as the raw string from the JSON; nothing here parses it into numeric bounds.
     */
    @SerializedName("AmountRange")
    private String amountRange;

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

    public double getRate() {
        return rate;
    }

    public void setRate(double rate) {
        this.rate = rate;
    }

    public String getAmountRange() {
        return amountRange;
    }

    public void setAmountRange(String amountRange) {
        this.amountRange = amountRange;
    }
}
