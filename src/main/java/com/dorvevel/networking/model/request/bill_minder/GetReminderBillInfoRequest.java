/*
 * Asks for the bill information tied to one Reminder. The caller sets the reminder, and the reply
 * is parsed as CompositionResponse wrapping GetReminderBillInfoResponse.
 */
package com.dorvevel.networking.model.request.bill_minder;

import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.dorvevel.networking.model.common.Reminder;
import com.dorvevel.networking.model.request.CompositionRequest;
import com.dorvevel.networking.model.response.CompositionResponse;

import java.lang.reflect.Type;

public class GetReminderBillInfoRequest extends CompositionRequest {

    /**
     * Serialized under the JSON key "Reminder", so the m prefix never appears on the wire.
     */
    @SerializedName("Reminder")
    private Reminder mReminder;

    public Reminder getReminder() {
        return mReminder;
    }

    public void setReminder(Reminder reminder) {
        this.mReminder = reminder;
    }

    @Override
    public Type getResponseType() {
        return new TypeToken<CompositionResponse<GetReminderBillInfoResponse>>() {
        }.getType();
    }
}
