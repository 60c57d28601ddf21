/*
 * Declares a request with no fields of its own; its only member names the reply shape,
 * CompositionResponse wrapping GetPosPaymentLimitResponse.
 */
package com.dorvevel.networking.model.request.quick_menu;

import com.google.gson.reflect.TypeToken;
import com.dorvevel.networking.model.request.CompositionRequest;
import com.dorvevel.networking.model.response.CompositionResponse;
import com.dorvevel.networking.model.response.quick_menu.GetPosPaymentLimitResponse;

import java.lang.reflect.Type;

public class GetPosPaymentLimitRequest extends CompositionRequest {
    @Override
    public Type getResponseType() {
        // The empty anonymous subclass lets TypeToken capture the generic argument, which erasure
        // would drop from a class literal.
        return new TypeToken<CompositionResponse<GetPosPaymentLimitResponse>>() {
        }.getType();
    }
}
