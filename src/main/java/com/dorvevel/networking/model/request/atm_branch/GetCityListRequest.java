/*
 * Describes a city-list call that has no body fields and gives the parameterized type its reply is
 * parsed into.
 */
package com.dorvevel.networking.model.request.atm_branch;

import com.google.gson.reflect.TypeToken;
import com.dorvevel.networking.model.request.CompositionRequest;
import com.dorvevel.networking.model.response.CompositionResponse;
import com.dorvevel.networking.model.request.atm_branch.GetCityListResponse;

import java.lang.reflect.Type;

public class GetCityListRequest extends CompositionRequest {

    @Override
    public Type getResponseType() {
        // The reply is read as CompositionResponse wrapping GetCityListResponse; the anonymous
        // TypeToken keeps that generic argument.
        return new TypeToken<CompositionResponse<GetCityListResponse>>() {
        }.getType();
    }
}
