package com.dorvevel.networking.model.request.hybrid;

import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.dorvevel.networking.model.response.hybrid.HibritApplicationFlowResponse;
import com.dorvevel.networking.model.response.hybrid.HibritResponse;

import java.lang.reflect.Type;

/**
 * Asks for the application flow's current step (written from its interactor's calls).
 */
public class HibritApplicationFlowRequest extends HibritRequest {

    @SerializedName("Token")
    private String token;

    public void setToken(String token) {
        this.token = token;
    }

    @Override
    public Type getResponseType() {
        return new TypeToken<HibritResponse<HibritApplicationFlowResponse>>() {
        }.getType();
    }
}
