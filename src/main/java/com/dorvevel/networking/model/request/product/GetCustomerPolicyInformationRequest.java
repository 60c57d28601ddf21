/*
 * A request that declares no fields and maps the reply for a customer policy information call to a
 * CompositionResponse wrapping GetCustomerPolicyInformationResponse.
 */
package com.dorvevel.networking.model.request.product;

import com.google.gson.reflect.TypeToken;
import com.dorvevel.networking.model.request.CompositionRequest;
import com.dorvevel.networking.model.response.CompositionResponse;
import com.dorvevel.networking.model.response.product.GetCustomerPolicyInformationResponse;

import java.lang.reflect.Type;

public class GetCustomerPolicyInformationRequest extends CompositionRequest {

    @Override
    public Type getResponseType() {
        // The returned Type carries the generic argument that Gson needs to build the typed
        // payload.
        return new TypeToken<CompositionResponse<GetCustomerPolicyInformationResponse>>() {}.getType();
    }
}
