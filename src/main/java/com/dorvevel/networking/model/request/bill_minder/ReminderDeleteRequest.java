/*
 * Asks the server to delete the reminder with a given ID.
 */
package com.dorvevel.networking.model.request.bill_minder;

import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.dorvevel.networking.model.request.CompositionRequest;
import com.dorvevel.networking.model.response.CompositionResponse;

import java.lang.reflect.Type;

public class ReminderDeleteRequest extends CompositionRequest {

    /**
     * Sent as "ID"; it is 0 if setID is never called.
     */
    @SerializedName("ID")
    private int mID;

    public void setID(int reminderId) {
        this.mID = reminderId;
    }

    @Override
    public Type getResponseType() {
        // Shares the empty ReminderPushActionResponse reply type.
        return new TypeToken<CompositionResponse<ReminderPushActionResponse>>() {
        }.getType();
    }
}
