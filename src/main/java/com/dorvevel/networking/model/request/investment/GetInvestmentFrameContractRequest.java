/*
 * Request for investment frame contracts with no fields; the reply type names
 * GetInvestmentFrameContractResponse from this same package, so it needs no import.
 */
package com.dorvevel.networking.model.request.investment;

import com.google.gson.reflect.TypeToken;
import com.dorvevel.networking.model.request.CompositionRequest;
import com.dorvevel.networking.model.response.CompositionResponse;

import java.lang.reflect.Type;

public class GetInvestmentFrameContractRequest extends CompositionRequest {

    @Override
    public Type getResponseType() {

        return new TypeToken<CompositionResponse<GetInvestmentFrameContractResponse>>() {
        }.getType();
    }
}
