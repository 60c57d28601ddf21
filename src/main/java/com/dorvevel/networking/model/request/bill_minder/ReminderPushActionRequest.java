/*
 * Reports whether the user acted on a pushed reminder, and passes along that push's service
 * parameters.
 */
package com.dorvevel.networking.model.request.bill_minder;

import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.dorvevel.networking.model.request.CompositionRequest;
import com.dorvevel.networking.model.response.CompositionResponse;

import java.lang.reflect.Type;

public class ReminderPushActionRequest extends CompositionRequest {

    @SerializedName("IsDone")
    private boolean mIsDone;

    @SerializedName("ServiceParameters")
    private String mServiceParameters;

    /**
     * Both values are fixed at construction because the class has no setters.
     */
    public ReminderPushActionRequest(boolean isDone, String serviceParameters) {
        this.mIsDone = isDone;
        this.mServiceParameters = serviceParameters;
    }

    @Override
    public Type getResponseType() {
        // The reply is read as CompositionResponse wrapping the empty ReminderPushActionResponse.
        return new TypeToken<CompositionResponse<ReminderPushActionResponse>>() {
        }.getType();
    }
}
