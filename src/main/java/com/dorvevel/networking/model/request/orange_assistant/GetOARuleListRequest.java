/*
 * Request with no fields of its own; its reply type is a CompositionResponse wrapping
 * GetOARuleListResponse.
 */
package com.dorvevel.networking.model.request.orange_assistant;

import com.google.gson.reflect.TypeToken;
import com.dorvevel.networking.model.request.CompositionRequest;
import com.dorvevel.networking.model.response.CompositionResponse;

import java.lang.reflect.Type;

public class GetOARuleListRequest extends CompositionRequest {

    @Override
    public Type getResponseType() {
        return new TypeToken<CompositionResponse<GetOARuleListResponse>>() {
        }.getType();
    }
}
