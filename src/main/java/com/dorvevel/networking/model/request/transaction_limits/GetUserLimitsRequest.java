/*
 * Requests the user's transaction limits without any body fields of its own, and tells the caller
 * to parse the reply as a CompositionResponse wrapping GetUserLimitsResponse.
 */
package com.dorvevel.networking.model.request.transaction_limits;

import com.google.gson.reflect.TypeToken;
import com.dorvevel.networking.model.request.CompositionRequest;
import com.dorvevel.networking.model.response.CompositionResponse;
import com.dorvevel.networking.model.response.transaction_limits.GetUserLimitsResponse;

import java.lang.reflect.Type;

public class GetUserLimitsRequest extends CompositionRequest {
    @Override
    public Type getResponseType() {
        return new TypeToken<CompositionResponse<GetUserLimitsResponse>>() {
        }.getType();
    }
}
