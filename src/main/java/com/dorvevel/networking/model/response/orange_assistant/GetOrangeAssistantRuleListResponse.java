/*
 * Holds the Rules JSON array as a List of OaRuleModel, null when the key is missing; the accessors
 * pass the reference straight through.
 */
package com.dorvevel.networking.model.response.orange_assistant;

import com.google.gson.annotations.SerializedName;
import com.dorvevel.networking.model.common.OaRuleModel;

import java.util.List;

public class GetOrangeAssistantRuleListResponse {

    @SerializedName("Rules")
    private List<OaRuleModel> rules;

    public List<OaRuleModel> getRules() {
        return rules;
    }

    public void setRules(List<OaRuleModel> rules) {
        this.rules = rules;
    }
}
