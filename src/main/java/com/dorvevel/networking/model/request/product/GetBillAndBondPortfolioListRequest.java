/*
 * A request with no fields of its own. getResponseType is its only member and gives the reply
 * shape: a CompositionResponse whose payload is GetBillAndBondPortfolioListResponse.
 */
package com.dorvevel.networking.model.request.product;

import com.google.gson.reflect.TypeToken;
import com.dorvevel.networking.model.request.CompositionRequest;
import com.dorvevel.networking.model.response.CompositionResponse;
import com.dorvevel.networking.model.response.product.GetBillAndBondPortfolioListResponse;

import java.lang.reflect.Type;

public class GetBillAndBondPortfolioListRequest extends CompositionRequest {

    @Override
    public Type getResponseType() {
        // The {} creates an anonymous subclass, which is how TypeToken captures the full generic
        // type at runtime.
        return new TypeToken<CompositionResponse<GetBillAndBondPortfolioListResponse>>() {}.getType();
    }

}
