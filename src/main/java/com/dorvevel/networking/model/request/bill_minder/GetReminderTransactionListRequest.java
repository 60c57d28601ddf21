/*
 * Asks for reminder transactions within a date range, optionally narrowed by status. The caller
 * sets the fields with the setters before sending. The reply is read as CompositionResponse
 * wrapping GetReminderTransactionListResponse.
 */
package com.dorvevel.networking.model.request.bill_minder;

import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.dorvevel.networking.model.request.CompositionRequest;
import com.dorvevel.networking.model.response.CompositionResponse;

import java.lang.reflect.Type;
import java.util.Date;

public class GetReminderTransactionListRequest extends CompositionRequest {

    /**
     * How the Date fields are written to JSON depends on the Gson date settings in use.
     */
    @SerializedName("ReminderStartDate")
    private Date mReminderStartDate;

    @SerializedName("ReminderEndDate")
    private Date mReminderEndDate;

    /**
     * A free-form string; nothing here limits its values, and it stays null unless set.
     */
    @SerializedName("Status")
    private String mStatus;

    public void setReminderStartDate(Date reminderStartDate) {
        this.mReminderStartDate = reminderStartDate;
    }

    public void setReminderEndDate(Date reminderEndDate) {
        this.mReminderEndDate = reminderEndDate;
    }

    public void setStatus(String status) {
        this.mStatus = status;
    }

    @Override
    public Type getResponseType() {
        return new TypeToken<CompositionResponse<GetReminderTransactionListResponse>>() {
        }.getType();
    }
}
