/*
 * Declares no fields of its own and names CompositionResponse<GetFundPurchasePriceResponse> as its
 * reply type; the anonymous TypeToken subclass preserves that generic argument, which a plain
 * class literal would lose.
 */
package com.dorvevel.networking.model.request.investment.fund;

import com.google.gson.reflect.TypeToken;
import com.dorvevel.networking.model.request.CompositionRequest;
import com.dorvevel.networking.model.response.CompositionResponse;
import com.dorvevel.networking.model.response.investment.GetFundPurchasePriceResponse;

import java.lang.reflect.Type;

public class GetFundPurchasePriceRequest extends CompositionRequest {

    @Override
    public Type getResponseType() {
        return new TypeToken<CompositionResponse<GetFundPurchasePriceResponse>>(){}.getType();
    }
}
