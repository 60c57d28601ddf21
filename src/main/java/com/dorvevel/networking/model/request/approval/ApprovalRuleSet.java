/*
 * Read-only model of one approval rule set entry, filled by Gson from JSON. It has only getters,
 * so its fields are set through deserialization alone.
 */
package com.dorvevel.networking.model.request.approval;

import com.google.gson.annotations.SerializedName;
import com.dorvevel.networking.model.common.Amount;

import java.io.Serializable;

/**
 * Represents a rule set model in GetApprovalRuleSetResponse.
 */
public class ApprovalRuleSet implements Serializable {

    @SerializedName("TransactionName")
    private String mTransactionName;

    @SerializedName("RuleSet")
    private String mRuleSet;

    /**
     * Paired with Limit: the flag tells whether a limit applies. The Limit field stays null when
     * the JSON has no Limit key.
     */
    @SerializedName("HasLimitRestriction")
    private boolean mHasLimitRestriction;

    @SerializedName("Limit")
    private Amount mLimit;

    public String getTransactionName() {
        return mTransactionName;
    }

    public String getRuleSet() {
        return mRuleSet;
    }

    public boolean isHasLimitRestriction() {
        return mHasLimitRestriction;
    }

    public Amount getLimit() {
        return mLimit;
    }
}
