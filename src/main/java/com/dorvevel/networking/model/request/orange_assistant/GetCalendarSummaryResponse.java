/*
 * Payload that reads CalendarItems into a list, while also extending CompositionResponse; its
 * no-argument constructor does nothing.
 */
package com.dorvevel.networking.model.request.orange_assistant;

import com.google.gson.annotations.SerializedName;
import com.dorvevel.networking.model.common.CalendarItem;
import com.dorvevel.networking.model.response.CompositionResponse;

import java.util.List;

public class GetCalendarSummaryResponse extends CompositionResponse {

    @SerializedName("CalendarItems")
    private List<CalendarItem> mCalendarItems;


    public GetCalendarSummaryResponse() {

    }

    /**
     * Returns null if the CalendarItems key was absent.
     */
    public List<CalendarItem> getCalendarItems() {
        return mCalendarItems;
    }


}
