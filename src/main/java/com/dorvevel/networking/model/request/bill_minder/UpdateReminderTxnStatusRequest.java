/*
 * Sends a batch of reminder transaction status changes in one call. The reply is read as
 * CompositionResponse wrapping the empty ReminderPushActionResponse.
 */
package com.dorvevel.networking.model.request.bill_minder;

import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.dorvevel.networking.model.common.hybrid.ReminderTxnStatusModel;
import com.dorvevel.networking.model.request.CompositionRequest;
import com.dorvevel.networking.model.response.CompositionResponse;

import java.lang.reflect.Type;
import java.util.List;

public class UpdateReminderTxnStatusRequest extends CompositionRequest {
    @SerializedName("ReminderTxnStatusList")
    private List<ReminderTxnStatusModel> reminderTxnStatusList;

    /**
     * Stores the caller's list reference, so changes made to that list before sending appear in
     * the request.
     */
    public UpdateReminderTxnStatusRequest(List<ReminderTxnStatusModel> reminderTxnStatusList) {
        this.reminderTxnStatusList = reminderTxnStatusList;
    }

    @Override
    public Type getResponseType() {
        return new TypeToken<CompositionResponse<ReminderPushActionResponse>>() {
        }.getType();
    }
}
