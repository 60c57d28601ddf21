/*
 * Request for a calendar summary between two dates, sent as StartDate and EndDate, whose reply is
 * a CompositionResponse wrapping GetCalendarSummaryResponse from this package.
 */
package com.dorvevel.networking.model.request.orange_assistant;

import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.dorvevel.networking.model.request.CompositionRequest;
import com.dorvevel.networking.model.response.CompositionResponse;

import java.lang.reflect.Type;
import java.util.Date;

public class GetCalendarSummaryRequest extends CompositionRequest {

    @SerializedName("StartDate")
    private Date mReminderStartDate;

    @SerializedName("EndDate")
    private Date mReminderEndDate;

    @Override
    public Type getResponseType() {
        return new TypeToken<CompositionResponse<GetCalendarSummaryResponse>>() {
        }.getType();
    }

    /**
     * Stores both Date references as passed; nothing here compares them or rejects null.
     */
    public GetCalendarSummaryRequest(Date mReminderStartDate, Date mReminderEndDate) {
        this.mReminderStartDate = mReminderStartDate;
        this.mReminderEndDate = mReminderEndDate;
    }
}
