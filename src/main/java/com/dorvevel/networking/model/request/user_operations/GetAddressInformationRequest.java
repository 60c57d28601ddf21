/*
 * Sends no fields of its own and only gives its reply type, CompositionResponse of
 * GetAddressInformationResponse. That type is written by its full name because it is not imported.
 */
package com.dorvevel.networking.model.request.user_operations;

import com.google.gson.reflect.TypeToken;
import com.dorvevel.networking.model.request.CompositionRequest;
import com.dorvevel.networking.model.response.CompositionResponse;

import java.lang.reflect.Type;

public class GetAddressInformationRequest extends CompositionRequest {

    @Override
    public Type getResponseType() {
        return new TypeToken<CompositionResponse<com.dorvevel.networking.model.response.user_operations.GetAddressInformationResponse>>() {}.getType();
    }
}
