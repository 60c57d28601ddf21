/*
 * Field-less request model whose reply type is the bare CompositionResponse, with no payload type
 * argument.
 */
package com.dorvevel.networking.model.request.activation;

import com.google.gson.reflect.TypeToken;
import com.dorvevel.networking.model.request.CompositionRequest;
import com.dorvevel.networking.model.response.CompositionResponse;

import java.lang.reflect.Type;

/**
 * A model class to make "GenerateAndSendOtp" request.
 *
 */
public class GenerateAndSendOtpRequest extends CompositionRequest {

    @Override
    public Type getResponseType() {
        // This is a raw type, so the reply envelope is parsed without a specific payload class.
        return new TypeToken<CompositionResponse>() { }.getType();
    }
}
