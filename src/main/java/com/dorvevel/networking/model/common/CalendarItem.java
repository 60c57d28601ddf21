/*
 * One calendar day's entry from JSON: its date, the rules tied to it, and an icon string and count
 * for display.
 */
package com.dorvevel.networking.model.common;

import com.google.gson.annotations.SerializedName;

import java.util.Date;
import java.util.List;

public class CalendarItem {
    @SerializedName("Date")
    private Date mDate;

    /**
     * Each element pairs a status string with a rule; null if the JSON omits the key.
     */
    @SerializedName("CalendarItemRules")
    private List<CalendarItemRule> mCalendarItemRules;

    @SerializedName("DisplayIcon")
    private String mDisplayIcon;

    /**
     * Primitive, so a missing key gives 0.
     */
    @SerializedName("DisplayCount")
    private int mDisplayCount;

    public CalendarItem() {
    }

    public Date getDate() {
        return mDate;
    }

    public int getDisplayCount() {
        return mDisplayCount;
    }

    public String getDisplayIcon() {
        return mDisplayIcon;
    }

    public List<CalendarItemRule> getCalendarItemRules() {
        return mCalendarItemRules;
    }
}
