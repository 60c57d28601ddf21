/*
 * Carries no body fields. It only declares that the reply is CompositionResponse wrapping
 * GetBalanceLimitRateResponse, built with a TypeToken so the generic type is kept at runtime.
 */
package com.dorvevel.networking.model.request.user_operations;

import com.google.gson.reflect.TypeToken;
import com.dorvevel.networking.model.request.CompositionRequest;
import com.dorvevel.networking.model.response.CompositionResponse;
import com.dorvevel.networking.model.response.user_operations.GetBalanceLimitRateResponse;

import java.lang.reflect.Type;

public class GetBalanceLimitRateRequest extends CompositionRequest {

    @Override
    public Type getResponseType() {
        return new TypeToken<CompositionResponse<GetBalanceLimitRateResponse>>() {
        }.getType();
    }
}
