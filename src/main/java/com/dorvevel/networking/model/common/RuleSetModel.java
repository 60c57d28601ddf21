/*
 * Gson-mapped holder that pairs a transaction limit Amount with a rule-set string, read from
 * "TransactionLimit" and "RuleSet". Both fields also have plain setters, so callers can build or
 * change one after it is read.
 */
package com.dorvevel.networking.model.common;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class RuleSetModel implements Serializable {

    @SerializedName("TransactionLimit")
    private Amount transactionLimit;

    @SerializedName("RuleSet")
    private String ruleSet;

    public Amount getTransactionLimit() {
        return transactionLimit;
    }

    public void setTransactionLimit(Amount transactionLimit) {
        this.transactionLimit = transactionLimit;
    }

    public String getRuleSet() {
        return ruleSet;
    }

    public void setRuleSet(String ruleSet) {
        this.ruleSet = ruleSet;
    }
}
