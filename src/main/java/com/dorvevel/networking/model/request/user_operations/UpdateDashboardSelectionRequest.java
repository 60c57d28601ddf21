/*
 * Carries one int, given at construction, under the JSON key DashboardOption. It declares
 * CompositionResponse of UpdateDashboardSelectionResponse as its reply type.
 */
package com.dorvevel.networking.model.request.user_operations;

import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.dorvevel.networking.model.request.CompositionRequest;
import com.dorvevel.networking.model.response.CompositionResponse;
import com.dorvevel.networking.model.response.user_operations.UpdateDashboardSelectionResponse;

import java.lang.reflect.Type;

public class UpdateDashboardSelectionRequest extends CompositionRequest {

    @SerializedName("DashboardOption")
    private int value;

    /**
     * The only way to set the value: there is no setter, no getter and no no-argument constructor,
     * so each instance is built with an explicit option.
     */
    public UpdateDashboardSelectionRequest(int value) {
        this.value = value;
    }

    @Override
    public Type getResponseType() {
        return new TypeToken<CompositionResponse<UpdateDashboardSelectionResponse>>() {}.getType();
    }
}
