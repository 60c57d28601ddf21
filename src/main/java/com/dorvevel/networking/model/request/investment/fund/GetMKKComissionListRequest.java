/*
 * Adds no fields, so anything it sends comes from CompositionRequest; it names
 * CompositionResponse<GetMKKCommissionListResponse> as its reply type, and the TypeToken subclass
 * keeps that argument through erasure.
 */
package com.dorvevel.networking.model.request.investment.fund;

import com.google.gson.reflect.TypeToken;
import com.dorvevel.networking.model.request.CompositionRequest;
import com.dorvevel.networking.model.response.CompositionResponse;
import com.dorvevel.networking.model.response.investment.GetMKKCommissionListResponse;

import java.lang.reflect.Type;

public class GetMKKComissionListRequest extends CompositionRequest {

    @Override
    public Type getResponseType() {
        return new TypeToken<CompositionResponse<GetMKKCommissionListResponse>>(){}.getType();
    }
}
