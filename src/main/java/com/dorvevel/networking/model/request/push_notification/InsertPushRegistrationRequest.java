/*
 * Sends one identifier under the JSON key XId to register for push messages. The reply is parsed
 * as a CompositionResponse of InsertPushRegistrationResponse.
 */
package com.dorvevel.networking.model.request.push_notification;

import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.dorvevel.networking.model.request.CompositionRequest;
import com.dorvevel.networking.model.response.CompositionResponse;
import com.dorvevel.networking.model.response.push_notification.InsertPushRegistrationResponse;

import java.lang.reflect.Type;

public class InsertPushRegistrationRequest extends CompositionRequest {

    /**
     * Gson reads this field directly, not through getxId or setxId, so the JSON key is XId
     * whatever the accessors are named.
     */
    @SerializedName("XId")
    private String xId;

    public String getxId() {
        return xId;
    }

    public void setxId(String xId) {
        this.xId = xId;
    }

    @Override
    public Type getResponseType() {
        return new TypeToken<CompositionResponse<InsertPushRegistrationResponse>>() {}.getType();
    }
}
