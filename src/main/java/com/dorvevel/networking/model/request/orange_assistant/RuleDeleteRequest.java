/*
 * Deletes one orange-assistant rule. The rule is fixed at construction and exposed only through a
 * getter, so an instance cannot be pointed at another rule later.
 */
package com.dorvevel.networking.model.request.orange_assistant;

import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.dorvevel.networking.model.common.OaRuleModel;
import com.dorvevel.networking.model.request.CompositionRequest;
import com.dorvevel.networking.model.response.CompositionResponse;

import java.lang.reflect.Type;

/**
 * Rule delete request
 */
public class RuleDeleteRequest extends CompositionRequest {

    @SerializedName("Rule")
    private OaRuleModel mRuleModel;

    public RuleDeleteRequest(OaRuleModel ruleModel) {
        mRuleModel = ruleModel;
    }

    @Override
    public Type getResponseType() {
        // The reply is typed as a CompositionResponse of EmptyResponse rather than a response
        // class of its own.
        return new TypeToken<CompositionResponse<EmptyResponse>>() {}.getType();
    }

    public OaRuleModel getRuleModel() {
        return mRuleModel;
    }
}
