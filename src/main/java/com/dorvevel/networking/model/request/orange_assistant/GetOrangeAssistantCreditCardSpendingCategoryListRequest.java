/*
 * Has no fields of its own, so the body holds only what CompositionRequest contributes. Its one
 * job is to name CompositionResponse of GetOrangeAssistantCreditCardSpendingCategoryListResponse
 * as the type of the reply.
 */
package com.dorvevel.networking.model.request.orange_assistant;

import com.google.gson.reflect.TypeToken;
import com.dorvevel.networking.model.request.CompositionRequest;
import com.dorvevel.networking.model.response.CompositionResponse;
import com.dorvevel.networking.model.response.orange_assistant.GetOrangeAssistantCreditCardSpendingCategoryListResponse;

import java.lang.reflect.Type;

/**
 * Request model for get orange-assistant credit card spending category list
 */
public class GetOrangeAssistantCreditCardSpendingCategoryListRequest extends CompositionRequest {

    @Override
    public Type getResponseType() {
        return new TypeToken<CompositionResponse<GetOrangeAssistantCreditCardSpendingCategoryListResponse>>(){}.getType();
    }
}
