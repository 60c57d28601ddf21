/*
 * Request for fund purchase types with no fields; its reply is read as
 * CompositionResponse<GetFundPurchaseTypeResponse> through a TypeToken that keeps the generic
 * argument.
 */
package com.dorvevel.networking.model.request.investment;

import com.google.gson.reflect.TypeToken;
import com.dorvevel.networking.model.request.CompositionRequest;
import com.dorvevel.networking.model.response.CompositionResponse;
import com.dorvevel.networking.model.response.investment.GetFundPurchaseTypeResponse;

import java.lang.reflect.Type;

public class GetFundPurchaseTypeRequest extends CompositionRequest {

    public GetFundPurchaseTypeRequest() {

    }

    @Override
    public Type getResponseType() {
        return new TypeToken<CompositionResponse<GetFundPurchaseTypeResponse>>() {
        }.getType();
    }
}
