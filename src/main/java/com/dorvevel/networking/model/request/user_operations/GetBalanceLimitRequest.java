/*
 * Declares no fields of its own. getResponseType names CompositionResponse of
 * GetBalanceLimitResponse as the type to parse the reply into.
 */
package com.dorvevel.networking.model.request.user_operations;

import com.google.gson.reflect.TypeToken;
import com.dorvevel.networking.model.request.CompositionRequest;
import com.dorvevel.networking.model.response.CompositionResponse;
import com.dorvevel.networking.model.response.user_operations.GetBalanceLimitResponse;

import java.lang.reflect.Type;

public class GetBalanceLimitRequest extends CompositionRequest {

    @Override
    public Type getResponseType() {
        return new TypeToken<CompositionResponse<GetBalanceLimitResponse>>() {
        }.getType();
    }
}
