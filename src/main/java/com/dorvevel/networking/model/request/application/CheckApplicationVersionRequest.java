package com.dorvevel.networking.model.request.application;

import com.google.gson.reflect.TypeToken;
import com.dorvevel.networking.model.request.CompositionRequest;
import com.dorvevel.networking.model.response.CompositionResponse;
import com.dorvevel.networking.model.response.application.CheckApplicationVersionResponse;

import java.lang.reflect.Type;

/**
 * CheckApplicationVersionRequest class
 *
 * @see <see cref="CompositionRequest" />
 * @see <see cref="CompositionResponse" />
 * @see <see cref="CheckApplicationVersionResponse" />
 */
public class CheckApplicationVersionRequest extends CompositionRequest {
    /**
     * No fields are added, so the body sent is whatever CompositionRequest itself serializes.
     */
    public CheckApplicationVersionRequest() {
    }

    /**
     * Gets the response type of the request.
     *
     * @return <see cref="Type" />
     */
    @Override
    public Type getResponseType() {
        // A plain class literal would lose the CheckApplicationVersionResponse type argument. The
        // TypeToken subclass preserves it for Gson.
        return new TypeToken<CompositionResponse<CheckApplicationVersionResponse>>() {
        }.getType();
    }
}
