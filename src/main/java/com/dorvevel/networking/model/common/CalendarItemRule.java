/*
 * Pairs a status string with a rule object read from JSON.
 */
package com.dorvevel.networking.model.common;

import com.google.gson.annotations.SerializedName;

public class CalendarItemRule {
    @SerializedName("Status")
    private String mStatus;

    /**
     * The field name differs from the key "Rule"; only the annotation fixes the JSON name.
     */
    @SerializedName("Rule")
    private OaRuleModel mOaRuleModel;

    public CalendarItemRule() {
    }

    public OaRuleModel getOaRuleModel() {
        return mOaRuleModel;
    }

    public String getStatus() {
        return mStatus;
    }
}
