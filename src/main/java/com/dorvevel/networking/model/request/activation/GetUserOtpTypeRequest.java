/*
 * Request model with no fields that pairs the request with its reply type, a CompositionResponse
 * holding GetUserOtpTypeResponse.
 */
package com.dorvevel.networking.model.request.activation;

import com.google.gson.reflect.TypeToken;
import com.dorvevel.networking.model.request.CompositionRequest;
import com.dorvevel.networking.model.response.CompositionResponse;
import com.dorvevel.networking.model.response.activation.GetUserOtpTypeResponse;

import java.lang.reflect.Type;

/**
 * A model class to make "GetUserOtpType" request.
 *
 */
public class GetUserOtpTypeRequest extends CompositionRequest {

    @Override
    public Type getResponseType() {
        // Keeps the payload type parameter, which erasure would otherwise drop.
        return new TypeToken<CompositionResponse<GetUserOtpTypeResponse>>() {
        }.getType();
    }
}
