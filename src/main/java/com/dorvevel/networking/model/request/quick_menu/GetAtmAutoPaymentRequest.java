/*
 * Declares a request with no fields of its own; its only member names the reply shape,
 * CompositionResponse wrapping GetAtmAutoPaymentResponse.
 */
package com.dorvevel.networking.model.request.quick_menu;

import com.google.gson.reflect.TypeToken;
import com.dorvevel.networking.model.request.CompositionRequest;
import com.dorvevel.networking.model.response.CompositionResponse;
import com.dorvevel.networking.model.response.quick_menu.GetAtmAutoPaymentResponse;

import java.lang.reflect.Type;

public class GetAtmAutoPaymentRequest extends CompositionRequest {
    @Override
    public Type getResponseType() {
        // The empty anonymous TypeToken subclass keeps the full generic type at runtime, which a
        // plain class literal would lose to erasure.
        return new TypeToken<CompositionResponse<GetAtmAutoPaymentResponse>>() {
        }.getType();
    }
}
