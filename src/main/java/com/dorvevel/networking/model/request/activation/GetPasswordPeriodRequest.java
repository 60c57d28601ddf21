/*
 * Field-less request model whose only behaviour is to name CompositionResponse of
 * GetPasswordPeriodResponse as the reply type.
 */
package com.dorvevel.networking.model.request.activation;

import com.google.gson.reflect.TypeToken;
import com.dorvevel.networking.model.request.CompositionRequest;
import com.dorvevel.networking.model.response.CompositionResponse;
import com.dorvevel.networking.model.response.activation.GetPasswordPeriodResponse;

import java.lang.reflect.Type;

/**
 * To send "GetPasswordPeriod" request.
 *
 */
public class GetPasswordPeriodRequest extends CompositionRequest {

    @Override
    public Type getResponseType() {
        // Each call creates a new TypeToken subclass instance.
        return new TypeToken<CompositionResponse<GetPasswordPeriodResponse>>() {
        }.getType();
    }
}
