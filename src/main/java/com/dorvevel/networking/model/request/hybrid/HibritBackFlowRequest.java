package com.dorvevel.networking.model.request.hybrid;

import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.dorvevel.networking.model.response.hybrid.HibritApplicationFlowResponse;
import com.dorvevel.networking.model.response.hybrid.HibritResponse;
import com.dorvevel.networking.model.common.hybrid.FlowActivityPosition;
import java.lang.reflect.Type;

/**
 * Asks for the flow step before the given one (written from its interactor's calls).
 */
public class HibritBackFlowRequest extends HibritRequest {

    @SerializedName("Token")
    private String token;

    @SerializedName("FlowActivityPosition")
    private FlowActivityPosition flowPosition;

    public void setFlowPosition(FlowActivityPosition flowPosition) {
        this.flowPosition = flowPosition;
    }

    public void setToken(String token) {
        this.token = token;
    }

    @Override
    public Type getResponseType() {
        return new TypeToken<HibritResponse<HibritApplicationFlowResponse>>() {
        }.getType();
    }
}
