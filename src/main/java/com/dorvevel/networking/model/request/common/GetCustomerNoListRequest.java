/*
 * Adds no fields of its own; it only reports CompositionResponse<GetCustomerNoListResponse> as the
 * type the reply is deserialized into, and any payload comes from CompositionRequest.
 */
package com.dorvevel.networking.model.request.common;

import com.google.gson.reflect.TypeToken;
import com.dorvevel.networking.model.request.CompositionRequest;
import com.dorvevel.networking.model.response.CompositionResponse;
import com.dorvevel.networking.model.response.common.GetCustomerNoListResponse;

import java.lang.reflect.Type;

public class GetCustomerNoListRequest extends CompositionRequest {
    @Override
    public Type getResponseType() {
        return new TypeToken<CompositionResponse<GetCustomerNoListResponse>>() {
        }.getType();
    }
}
