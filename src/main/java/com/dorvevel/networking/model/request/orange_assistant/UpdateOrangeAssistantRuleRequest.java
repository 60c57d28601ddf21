/*
 * Updates an orange-assistant rule by sending a whole OaRuleModel under "Rule", the same body the
 * insert request builds. The two classes differ in the response type they name: here it is
 * CompositionResponse of UpdateOrangeAssistantRuleResponse.
 */
package com.dorvevel.networking.model.request.orange_assistant;

import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.dorvevel.networking.model.common.OaRuleModel;
import com.dorvevel.networking.model.request.CompositionRequest;
import com.dorvevel.networking.model.response.CompositionResponse;
import com.dorvevel.networking.model.response.orange_assistant.UpdateOrangeAssistantRuleResponse;

import java.lang.reflect.Type;

/**
 * Request for update orange-assistant rule
 */
public class UpdateOrangeAssistantRuleRequest extends CompositionRequest {

    /**
     * Stays null if setOaRuleModel is never called before the request is sent.
     */
    @SerializedName("Rule")
    private OaRuleModel mOaRuleModel;

    public OaRuleModel getOaRuleModel() {
        return mOaRuleModel;
    }

    public void setOaRuleModel(OaRuleModel oaRuleModel) {
        this.mOaRuleModel = oaRuleModel;
    }

    @Override
    public Type getResponseType() {
        return new TypeToken<CompositionResponse<UpdateOrangeAssistantRuleResponse>>(){}.getType();
    }
}
