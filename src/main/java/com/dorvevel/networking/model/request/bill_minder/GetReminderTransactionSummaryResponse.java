/*
 * Reply payload with paid, unpaid and upcoming transaction counts plus a per-item summary list. It
 * extends the raw CompositionResponse, and all fields are read-only from outside.
 */
package com.dorvevel.networking.model.request.bill_minder;

import com.google.gson.annotations.SerializedName;
import com.dorvevel.networking.model.common.ReminderTxnSummary;
import com.dorvevel.networking.model.response.CompositionResponse;

import java.util.List;

public class GetReminderTransactionSummaryResponse extends CompositionResponse {
    /**
     * The int counts default to 0 when their keys are absent, so a missing count looks like zero.
     */
    @SerializedName("TotalPaidTransactionCount")
    private int TotalPaidTransactionCount;

    @SerializedName("TotalUnpaidTransactionCount")
    private int TotalUnpaidTransactionCount;

    @SerializedName("TotalUpcomingTransactionCount")
    private int TotalUpcomingTransactionCount;

    /**
     * Null when "ReminderTxnSummaryList" is absent, not an empty list.
     */
    @SerializedName("ReminderTxnSummaryList")
    private List<ReminderTxnSummary> mReminderTxnSummaryList;

    public int getTotalPaidTransactionCount() {
        return TotalPaidTransactionCount;
    }

    public int getTotalUnpaidTransactionCount() {
        return TotalUnpaidTransactionCount;
    }

    public int getTotalUpcomingTransactionCount() {
        return TotalUpcomingTransactionCount;
    }

    public List<ReminderTxnSummary> getReminderTxnSummaryList() {
        return mReminderTxnSummaryList;
    }
}
