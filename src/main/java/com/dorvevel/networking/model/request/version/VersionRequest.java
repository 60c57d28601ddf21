/*
 * Request with no fields of its own, whose reply is typed as a bare CompositionResponse with no
 * payload type argument.
 */
package com.dorvevel.networking.model.request.version;

import com.google.gson.reflect.TypeToken;
import com.dorvevel.networking.model.request.CompositionRequest;
import com.dorvevel.networking.model.response.CompositionResponse;

import java.lang.reflect.Type;

public class VersionRequest extends CompositionRequest {

    @Override
    public Type getResponseType() {
        return new TypeToken<CompositionResponse>() {
        }.getType();
    }
}
