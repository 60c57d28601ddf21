/*
 * Asks for a summary of reminder transactions between two dates, parsed as CompositionResponse
 * wrapping GetReminderTransactionSummaryResponse. Only setters exist, so the dates are write-only.
 */
package com.dorvevel.networking.model.request.bill_minder;

import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.dorvevel.networking.model.request.CompositionRequest;
import com.dorvevel.networking.model.response.CompositionResponse;

import java.lang.reflect.Type;
import java.util.Date;

public class GetReminderTransactionSummaryRequest extends CompositionRequest {
    /**
     * Both dates are optional at the Java level; an unset one stays null.
     */
    @SerializedName("ReminderStartDate")
    private Date mReminderStartDate;

    @SerializedName("ReminderEndDate")
    private Date mReminderEndDate;

    public void setReminderStartDate(Date reminderStartDate) {
        this.mReminderStartDate = reminderStartDate;
    }

    public void setReminderEndDate(Date reminderEndDate) {
        this.mReminderEndDate = reminderEndDate;
    }

    @Override
    public Type getResponseType() {
        return new TypeToken<CompositionResponse<GetReminderTransactionSummaryResponse>>() {
        }.getType();
    }
}
