/*
 * Carries no fields of its own; it only fixes the reply type as
 * CompositionResponse<GetFundListResponse>, which the TypeToken keeps whole despite generic
 * erasure.
 */
package com.dorvevel.networking.model.request.investment;

import com.google.gson.reflect.TypeToken;
import com.dorvevel.networking.model.request.CompositionRequest;
import com.dorvevel.networking.model.response.CompositionResponse;
import com.dorvevel.networking.model.response.investment.GetFundListResponse;

import java.lang.reflect.Type;

public class GetFundPurchaseSellListRequest extends CompositionRequest {

    @Override
    public Type getResponseType() {
        return new TypeToken<CompositionResponse<GetFundListResponse>>() {
        }.getType();
    }
}
