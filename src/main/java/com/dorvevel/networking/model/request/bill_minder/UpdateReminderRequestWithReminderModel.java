/*
 * Updates a reminder by sending a full Reminder model, sharing its reply type with
 * UpdateReminderRequest.
 */
package com.dorvevel.networking.model.request.bill_minder;

import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.dorvevel.networking.model.common.Reminder;
import com.dorvevel.networking.model.request.CompositionRequest;
import com.dorvevel.networking.model.response.CompositionResponse;

import java.lang.reflect.Type;

public class UpdateReminderRequestWithReminderModel extends CompositionRequest {

    /**
     * Sent as "Reminder"; stays null unless setReminder is called.
     */
    @SerializedName("Reminder")
    private Reminder mReminder;

    public void setReminder(Reminder reminder) {
        this.mReminder = reminder;
    }

    @Override
    public Type getResponseType() {
        return new TypeToken<CompositionResponse<UpdateReminderResponse>>() {
        }.getType();
    }
}
