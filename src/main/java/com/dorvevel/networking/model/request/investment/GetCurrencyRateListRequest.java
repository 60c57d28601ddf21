package com.dorvevel.networking.model.request.investment;

import com.dorvevel.networking.model.request.CompositionRequest;
import com.dorvevel.networking.model.response.CompositionResponse;
import com.dorvevel.networking.model.response.investment.GetCurrencyRateListResponse;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

/**
 * A request body the backend exchanges under these keys.
 */
public class GetCurrencyRateListRequest extends CompositionRequest {

    @Override
    public Type getResponseType() {
        return new TypeToken<CompositionResponse<GetCurrencyRateListResponse>>() {
        }.getType();
    }
}
