/*
 * Has no fields of its own and only names CompositionResponse<GetFundOrderListResponse> as its
 * reply type; the anonymous TypeToken keeps that type argument past erasure.
 */
package com.dorvevel.networking.model.request.investment.fund;

import com.google.gson.reflect.TypeToken;
import com.dorvevel.networking.model.request.CompositionRequest;
import com.dorvevel.networking.model.response.CompositionResponse;

import java.lang.reflect.Type;

public class GetFundOrderListRequest extends CompositionRequest {

    @Override
    public Type getResponseType() {
        return new TypeToken<CompositionResponse<GetFundOrderListResponse>>(){}.getType();
    }
}
