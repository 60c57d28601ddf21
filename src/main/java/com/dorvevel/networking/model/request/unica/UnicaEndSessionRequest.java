/*
 * Sends a single SessionParameter string to end a Unica session and reads the reply as a
 * CompositionResponse wrapping UnicaEndSessionResponse.
 */
package com.dorvevel.networking.model.request.unica;

import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.dorvevel.networking.model.request.CompositionRequest;
import com.dorvevel.networking.model.response.CompositionResponse;
import com.dorvevel.networking.model.response.unica.UnicaEndSessionResponse;

import java.lang.reflect.Type;

public class UnicaEndSessionRequest extends CompositionRequest {

    /**
     * Sent under the same JSON key, SessionParameter, that UnicaGetOffersRequest and
     * UnicaPostEventRequest use, so a value set here keeps the same key on those requests.
     */
    @SerializedName("SessionParameter")
    private String sessionParameter;

    public String getSessionParameter() {
        return sessionParameter;
    }

    public void setSessionParameter(String sessionParameter) {
        this.sessionParameter = sessionParameter;
    }

    @Override
    public Type getResponseType() {
        return new TypeToken<CompositionResponse<UnicaEndSessionResponse>>() {
        }.getType();
    }
}
