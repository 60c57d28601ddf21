/*
 * Adds no body fields beyond what CompositionRequest holds and reports
 * CompositionResponse<ResortMkkRegisterResponse> as its reply type, built through an anonymous
 * TypeToken so the type argument is not erased.
 */
package com.dorvevel.networking.model.request.investment.fund;

import com.google.gson.reflect.TypeToken;
import com.dorvevel.networking.model.request.CompositionRequest;
import com.dorvevel.networking.model.response.CompositionResponse;
import com.dorvevel.networking.model.response.investment.ResortMkkRegisterResponse;

import java.lang.reflect.Type;

public class ResortMkkRegistryRequest extends CompositionRequest {

    @Override
    public Type getResponseType() {
        return new TypeToken<CompositionResponse<ResortMkkRegisterResponse>>(){}.getType();
    }
}
