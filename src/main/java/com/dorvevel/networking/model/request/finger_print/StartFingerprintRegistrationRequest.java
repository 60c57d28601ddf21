/*
 * Request for the composition API that sends no fields of its own and reports that its reply is a
 * CompositionResponse wrapping an EmptyResponse.
 */
package com.dorvevel.networking.model.request.finger_print;

import com.google.gson.reflect.TypeToken;
import com.dorvevel.networking.model.request.CompositionRequest;
import com.dorvevel.networking.model.request.orange_assistant.EmptyResponse;
import com.dorvevel.networking.model.response.CompositionResponse;

import java.lang.reflect.Type;

public class StartFingerprintRegistrationRequest extends CompositionRequest {

    @Override
    public Type getResponseType() {
        // The anonymous TypeToken subclass keeps the full generic type at runtime, which a plain
        // class literal would erase to the raw CompositionResponse.
        return new TypeToken<CompositionResponse<EmptyResponse>>() {}.getType();
    }
}
