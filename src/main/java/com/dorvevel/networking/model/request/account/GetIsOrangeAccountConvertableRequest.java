/*
 * Request with no fields of its own. getResponseType tells callers to parse the reply as a
 * CompositionResponse that wraps a GetIsOrangeAccountConvertableResponse.
 */
package com.dorvevel.networking.model.request.account;

import com.google.gson.reflect.TypeToken;
import com.dorvevel.networking.model.request.CompositionRequest;
import com.dorvevel.networking.model.response.CompositionResponse;
import com.dorvevel.networking.model.response.account.GetIsOrangeAccountConvertableResponse;

import java.lang.reflect.Type;

/**
 * GetIsOrangeAccountConvertableRequest class
 */
public class GetIsOrangeAccountConvertableRequest extends CompositionRequest{
    public GetIsOrangeAccountConvertableRequest() {
    }

    /**
     * Gets the response type of the request.
     *
     * @return <see cref="Type" />
     */
    @Override
    public Type getResponseType() {
        // The anonymous TypeToken subclass keeps the generic argument that erasure would otherwise
        // drop, so the returned Type still names the inner response class.
        return new TypeToken<CompositionResponse<GetIsOrangeAccountConvertableResponse>>() {
        }.getType();
    }
}
