/*
 * Sends no body fields and only declares its reply type, CompositionResponse of
 * GetPermittedCommunicationResponse. UpdatePermittedCommunicationRequest is the counterpart that
 * sends a PermittedCommunication flag.
 */
package com.dorvevel.networking.model.request.user_operations;

import com.google.gson.reflect.TypeToken;
import com.dorvevel.networking.model.request.CompositionRequest;
import com.dorvevel.networking.model.response.CompositionResponse;
import com.dorvevel.networking.model.response.user_operations.GetPermittedCommunicationResponse;

import java.lang.reflect.Type;

public class GetPermittedCommunicationRequest extends CompositionRequest {

    @Override
    public Type getResponseType() {
        return new TypeToken<CompositionResponse<GetPermittedCommunicationResponse>>() {
        }.getType();
    }
}
