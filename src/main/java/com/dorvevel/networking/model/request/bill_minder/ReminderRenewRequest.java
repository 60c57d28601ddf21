/*
 * Asks the server to renew one reminder, identified by its ID. The reply is read as
 * CompositionResponse wrapping ReminderRenewResponse.
 */
package com.dorvevel.networking.model.request.bill_minder;

import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.dorvevel.networking.model.request.CompositionRequest;
import com.dorvevel.networking.model.response.CompositionResponse;

import java.lang.reflect.Type;

public class ReminderRenewRequest extends CompositionRequest {

    @SerializedName("ReminderID")
    private int mReminderId;

    /**
     * The ID is set only here and sent as "ReminderID".
     */
    public ReminderRenewRequest(int mReminderId) {
        this.mReminderId = mReminderId;
    }

    @Override
    public Type getResponseType() {
        return new TypeToken<CompositionResponse<ReminderRenewResponse>>() {
        }.getType();
    }
}
