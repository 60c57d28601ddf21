/*
 * Request model with one string, RestrictedApplicationId, that expects a CompositionResponse
 * holding CancelSoftOtpResponse in reply.
 */
package com.dorvevel.networking.model.request.activation;

import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.dorvevel.networking.model.request.CompositionRequest;
import com.dorvevel.networking.model.response.CompositionResponse;
import com.dorvevel.networking.model.response.activation.CancelSoftOtpResponse;

import java.lang.reflect.Type;

public class CancelSoftOtpRequest extends CompositionRequest {

    /**
     * Sent as-is under RestrictedApplicationId. No format or emptiness check happens here, and the
     * field stays null until the setter runs.
     */
    @SerializedName("RestrictedApplicationId")
    private String restrictedApplicationId;

    public String getRestrictedApplicationId() {
        return restrictedApplicationId;
    }

    public void setRestrictedApplicationId(String restrictedApplicationId) {
        this.restrictedApplicationId = restrictedApplicationId;
    }

    @Override
    public Type getResponseType() {
        return new TypeToken<CompositionResponse<CancelSoftOtpResponse>>() {
        }.getType();
    }
}
