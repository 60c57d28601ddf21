/*
 * Payload holding the reminders returned by GetReminderListRequest.
 */
package com.dorvevel.networking.model.request.bill_minder;

import com.google.gson.annotations.SerializedName;
import com.dorvevel.networking.model.common.Reminder;

import java.util.List;

public class GetReminderListResponse {

    /**
     * The getter returns this list itself; it is null if "ReminderList" is absent.
     */
    @SerializedName("ReminderList")
    List<Reminder> reminderList;

    public List<Reminder> getReminderList() {
        return reminderList;
    }
}
