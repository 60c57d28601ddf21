/*
 * Sends one OaRuleModel to insert an orange-assistant rule, and declares CompositionResponse of
 * InsertOrangeAssistantRuleResponse as the reply type. The update and delete requests beside it
 * use the same model class under the same "Rule" key.
 */
package com.dorvevel.networking.model.request.orange_assistant;

import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.dorvevel.networking.model.common.OaRuleModel;
import com.dorvevel.networking.model.request.CompositionRequest;
import com.dorvevel.networking.model.response.CompositionResponse;
import com.dorvevel.networking.model.response.orange_assistant.InsertOrangeAssistantRuleResponse;

import java.lang.reflect.Type;

/**
 * Request for insert orange-assistant rule
 */
public class InsertOrangeAssistantRuleRequest extends CompositionRequest {

    /**
     * Null until setOaRuleModel is called; the JSON key is "Rule", not the field name.
     */
    @SerializedName("Rule")
    private OaRuleModel mOaRuleModel;

    public OaRuleModel getOaRuleModel() {
        return mOaRuleModel;
    }

    public void setOaRuleModel(OaRuleModel oaRuleModel) {
        mOaRuleModel = oaRuleModel;
    }

    @Override
    public Type getResponseType() {
        return new TypeToken<CompositionResponse<InsertOrangeAssistantRuleResponse>>(){}.getType();
    }
}
