/*
 * Sends a new Reminder to the server; the reminder is write-only here because the class has a
 * setter but no getter.
 */
package com.dorvevel.networking.model.request.bill_minder;

import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.dorvevel.networking.model.common.Reminder;
import com.dorvevel.networking.model.request.CompositionRequest;

import java.lang.reflect.Type;

public class CreateReminderRequest extends CompositionRequest {
    @SerializedName("Reminder")
    private Reminder reminder;

    public void setReminder(Reminder reminder) {
        this.reminder = reminder;
    }

    @Override
    public Type getResponseType() {
        // Here the reply type is CreateReminderResponse itself, not CompositionResponse wrapping
        // it.
        return new TypeToken<CreateReminderResponse>() {
        }.getType();
    }
}
