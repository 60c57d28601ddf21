/*
 * Names the reply type for the consumer loan calculator and adds no fields. A Gson TypeToken
 * subclass builds CompositionResponse<ConsumerLoanCalculatorResponse>, so the generic argument
 * survives erasure.
 */
package com.dorvevel.networking.model.request.calculation_tools;

import com.google.gson.reflect.TypeToken;
import com.dorvevel.networking.model.request.CompositionRequest;
import com.dorvevel.networking.model.response.CompositionResponse;
import com.dorvevel.networking.model.response.calculation_tools.ConsumerLoanCalculatorResponse;

import java.lang.reflect.Type;

public class ConsumerLoanCalculatorRequest extends CompositionRequest {

    @Override
    public Type getResponseType() {
        return new TypeToken<CompositionResponse<ConsumerLoanCalculatorResponse>>() {
        }.getType();
    }
}
