/*
 * Updates a reminder by sending a ReminderTransaction. The reply is read as CompositionResponse
 * wrapping UpdateReminderResponse.
 */
package com.dorvevel.networking.model.request.bill_minder;

import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.dorvevel.networking.model.common.ReminderTransaction;
import com.dorvevel.networking.model.request.CompositionRequest;
import com.dorvevel.networking.model.response.CompositionResponse;

import java.lang.reflect.Type;

public class UpdateReminderRequest extends CompositionRequest {

    /**
     * A ReminderTransaction is sent under the key "Reminder", the same key the Reminder-based
     * update uses.
     */
    @SerializedName("Reminder")
    private ReminderTransaction mReminderTransaction;

    public void setReminderTransaction(ReminderTransaction reminderTransaction) {
        this.mReminderTransaction = reminderTransaction;
    }

    @Override
    public Type getResponseType() {
        return new TypeToken<CompositionResponse<UpdateReminderResponse>>() {
        }.getType();
    }
}
