/*
 * Asks for the orange-assistant rules of one category. The enum set through setCategoryId is
 * written by Gson under "CategoryId", and the reply is typed as CompositionResponse wrapping
 * GetOrangeAssistantRuleListResponse.
 */
package com.dorvevel.networking.model.request.orange_assistant;

import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.dorvevel.networking.model.common.OaCategoryEnum;
import com.dorvevel.networking.model.request.CompositionRequest;
import com.dorvevel.networking.model.response.CompositionResponse;
import com.dorvevel.networking.model.response.orange_assistant.GetOrangeAssistantRuleListResponse;

import java.lang.reflect.Type;

/**
 * Request model for get orange-assistant rule list
 */
public class GetOrangeAssistantRuleListRequest extends CompositionRequest {

    public OaCategoryEnum getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(OaCategoryEnum categoryId) {
        this.categoryId = categoryId;
    }

    @SerializedName("CategoryId")
    private OaCategoryEnum categoryId;

    @Override
    public Type getResponseType() {
        return new TypeToken<CompositionResponse<GetOrangeAssistantRuleListResponse>>(){}.getType();
    }
}
