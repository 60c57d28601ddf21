/*
 * Names the reply type for the vehicle loan calculator and adds no fields. A Gson TypeToken
 * subclass builds CompositionResponse<VehicleLoanCalculatorResponse>, so the generic argument
 * survives erasure.
 */
package com.dorvevel.networking.model.request.calculation_tools;

import com.google.gson.reflect.TypeToken;
import com.dorvevel.networking.model.request.CompositionRequest;
import com.dorvevel.networking.model.response.CompositionResponse;
import com.dorvevel.networking.model.response.calculation_tools.VehicleLoanCalculatorResponse;

import java.lang.reflect.Type;

public class VehicleLoanCalculatorRequest extends CompositionRequest {

    @Override
    public Type getResponseType() {
        return new TypeToken<CompositionResponse<VehicleLoanCalculatorResponse>>() {
        }.getType();
    }
}
