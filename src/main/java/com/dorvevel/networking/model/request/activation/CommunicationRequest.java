/*
 * Field-less request model; getResponseType names CompositionResponse of CommunicationResponse as
 * the type the reply is read into.
 */
package com.dorvevel.networking.model.request.activation;

import com.google.gson.reflect.TypeToken;
import com.dorvevel.networking.model.request.CompositionRequest;
import com.dorvevel.networking.model.response.CompositionResponse;
import com.dorvevel.networking.model.response.activation.CommunicationResponse;

import java.lang.reflect.Type;

/**
 * A model class to make "Communication" request.
 *
 */
public class CommunicationRequest extends CompositionRequest {

    @Override
    public Type getResponseType() {
        // Built afresh on every call through the anonymous TypeToken subclass.
        return new TypeToken<CompositionResponse<CommunicationResponse>>() {
        }.getType();
    }
}
