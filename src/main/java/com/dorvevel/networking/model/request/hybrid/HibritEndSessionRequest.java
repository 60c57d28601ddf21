/*
 * Request with no fields of its own whose reply is parsed as HibritResponse wrapping
 * HibritEndSessionResponse.
 */
package com.dorvevel.networking.model.request.hybrid;

import com.google.gson.reflect.TypeToken;
import com.dorvevel.networking.model.response.hybrid.HibritEndSessionResponse;
import com.dorvevel.networking.model.response.hybrid.HibritResponse;

import java.lang.reflect.Type;

public class HibritEndSessionRequest extends HibritRequest {

    @Override
    public Type getResponseType() {
        return new TypeToken<HibritResponse<HibritEndSessionResponse>>() {
        }.getType();
    }


}
