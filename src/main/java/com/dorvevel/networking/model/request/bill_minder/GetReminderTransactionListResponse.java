/*
 * Reply payload listing reminder transactions; it extends the raw CompositionResponse, so it also
 * inherits that class's fields.
 */
package com.dorvevel.networking.model.request.bill_minder;

import com.google.gson.annotations.SerializedName;
import com.dorvevel.networking.model.common.ReminderTransaction;
import com.dorvevel.networking.model.response.CompositionResponse;

import java.util.List;

public class GetReminderTransactionListResponse extends CompositionResponse {

    /**
     * Null when the key "ReminderTransactionList" is missing; the getter returns the list itself.
     */
    @SerializedName("ReminderTransactionList")
    private List<ReminderTransaction> mReminderTransactionList;

    public List<ReminderTransaction> getReminderTransactionList() {
        return mReminderTransactionList;
    }
}
