/*
 * Holds the same Rules list of OaRuleModel as GetOrangeAssistantRuleListResponse, but it extends
 * CompositionResponse, so Gson also fills whatever fields that superclass declares.
 */
package com.dorvevel.networking.model.response.orange_assistant;

import com.google.gson.annotations.SerializedName;
import com.dorvevel.networking.model.common.OaRuleModel;
import com.dorvevel.networking.model.response.CompositionResponse;

import java.util.List;

public class GetOrangeAssistantSuggestedRuleListResponse extends CompositionResponse{
    @SerializedName("Rules")
    private List<OaRuleModel> rules;

    public List<OaRuleModel> getRules() {
        return rules;
    }

    public void setRules(List<OaRuleModel> rules) {
        this.rules = rules;
    }
}
