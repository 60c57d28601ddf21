/*
 * Names the reply type for the service-authorization call: a CompositionResponse wrapping
 * GetServiceAuthorizationListResponse, with no request fields of its own.
 */
package com.dorvevel.networking.model.request.authorization;

import com.google.gson.reflect.TypeToken;
import com.dorvevel.networking.model.request.CompositionRequest;
import com.dorvevel.networking.model.response.CompositionResponse;
import com.dorvevel.networking.model.response.authorization.GetServiceAuthorizationListResponse;

import java.lang.reflect.Type;

public class GetServiceAuthorizationListRequest extends CompositionRequest {
    @Override
    public Type getResponseType() {
        // The empty braces make an anonymous TypeToken subclass, which is how the generic argument
        // outlives erasure.
        return new TypeToken<CompositionResponse<GetServiceAuthorizationListResponse>>() {}.getType();
    }
}
