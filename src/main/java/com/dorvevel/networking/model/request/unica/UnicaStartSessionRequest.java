/*
 * Requests a Unica session start without any body fields of its own and reads the reply as a
 * CompositionResponse wrapping UnicaStartSessionResponse.
 */
package com.dorvevel.networking.model.request.unica;

import com.google.gson.reflect.TypeToken;
import com.dorvevel.networking.model.request.CompositionRequest;
import com.dorvevel.networking.model.response.CompositionResponse;
import com.dorvevel.networking.model.response.unica.UnicaStartSessionResponse;

import java.lang.reflect.Type;

public class UnicaStartSessionRequest extends CompositionRequest {

    @Override
    public Type getResponseType() {
        return new TypeToken<CompositionResponse<UnicaStartSessionResponse>>() {
        }.getType();
    }
}
