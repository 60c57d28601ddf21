/*
 * Declares no fields and adds nothing to the body. It only reports CompositionResponse of
 * UpdateDashboardOptionResponse as its reply type, captured through a TypeToken so the generic
 * argument is kept.
 */
package com.dorvevel.networking.model.request.user_operations;

import com.google.gson.reflect.TypeToken;
import com.dorvevel.networking.model.request.CompositionRequest;
import com.dorvevel.networking.model.response.CompositionResponse;
import com.dorvevel.networking.model.response.user_operations.UpdateDashboardOptionResponse;

import java.lang.reflect.Type;

public class UpdateDashboardOptionRequest extends CompositionRequest {

    @Override
    public Type getResponseType() {
        return new TypeToken<CompositionResponse<UpdateDashboardOptionResponse>>() {}.getType();
    }
}
