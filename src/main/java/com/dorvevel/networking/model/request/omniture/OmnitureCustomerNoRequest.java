/*
 * Request with no fields of its own; its single override gives the generic reply type, a
 * CompositionResponse wrapping OmnitureCustomerNoResponse.
 */
package com.dorvevel.networking.model.request.omniture;

import com.google.gson.reflect.TypeToken;
import com.dorvevel.networking.model.request.CompositionRequest;
import com.dorvevel.networking.model.response.CompositionResponse;
import com.dorvevel.networking.model.response.omniture.OmnitureCustomerNoResponse;

import java.lang.reflect.Type;

public class OmnitureCustomerNoRequest extends CompositionRequest {
    @Override
    public Type getResponseType() {
        // The anonymous TypeToken subclass keeps the full generic type at runtime.
        return new TypeToken<CompositionResponse<OmnitureCustomerNoResponse>>() {
        }.getType();
    }
}
