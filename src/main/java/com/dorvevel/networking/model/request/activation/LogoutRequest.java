/*
 * Builds a logout call whose only payload of its own is the session parameter. That value is fixed
 * at construction because there is no setter. The reply parses as a CompositionResponse wrapping a
 * LogoutResponse.
 */
package com.dorvevel.networking.model.request.activation;

import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.dorvevel.networking.model.request.CompositionRequest;
import com.dorvevel.networking.model.response.CompositionResponse;
import com.dorvevel.networking.model.response.activation.LogoutResponse;

import java.lang.reflect.Type;

public class LogoutRequest extends CompositionRequest {

    @SerializedName("SessionParameter")
    private String mSessionParameter;

    /**
     * A null argument is stored as given.
     */
    public LogoutRequest(String sessionParameter) {
        mSessionParameter = sessionParameter;
    }

    @Override
    public Type getResponseType() {
        return new TypeToken<CompositionResponse<LogoutResponse>>() {}.getType();
    }
}
