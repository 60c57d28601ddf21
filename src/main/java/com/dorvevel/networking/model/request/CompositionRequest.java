package com.dorvevel.networking.model.request;

import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.dorvevel.networking.model.response.CommonEmptyResponse;
import com.dorvevel.networking.model.response.CompositionResponse;

import java.lang.reflect.Type;

/**
 * Base of every request body. The header travels as HTTP headers (ApiService.headerToMap), so it
 * is not part of the JSON body. A request that does not name its answer is parsed as an
 * envelope with an empty body.
 */
public class CompositionRequest {

    private transient RequestHeader header;

    public RequestHeader getHeader() {
        return header;
    }

    public void setHeader(RequestHeader header) {
        this.header = header;
    }

    public Type getResponseType() {
        return new TypeToken<CompositionResponse<CommonEmptyResponse>>() {
        }.getType();
    }
}
