/*
 * Request with no body fields whose expected reply type can be chosen per instance, with a
 * fallback to a composition response wrapping EmptyResponse.
 */
package com.dorvevel.networking.model.request;

import com.google.gson.reflect.TypeToken;
import com.dorvevel.networking.model.request.orange_assistant.EmptyResponse;
import com.dorvevel.networking.model.response.CompositionResponse;

import java.lang.reflect.Type;

public class GeneralEmptyRequest extends CompositionRequest {

    private Type mType;

    public GeneralEmptyRequest( final Type type ) {
        mType = type;
    }

    public GeneralEmptyRequest() {
        // no op
    }

    @Override
    public Type getResponseType() {
        // A null type selects the default wrapper type, whether it comes from the no-arg
        // constructor or from a null constructor argument.
        if ( mType == null ) {
            return new TypeToken<CompositionResponse<EmptyResponse>>() {
            }.getType();
        } else {
            return mType;
        }
    }

}
