/*
 * Holds counts of paid, unpaid and upcoming reminder transactions for one transaction date, plus
 * an icon type string, as read from JSON through Gson. Values arrive only through deserialization,
 * and the class offers getters but no setters.
 */
package com.dorvevel.networking.model.common;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Date;

public class ReminderTxnSummary implements Serializable {
    @SerializedName("IconType")
    private String mIconType;
    /**
     * A count stays 0 when its key is missing from the JSON.
     */
    @SerializedName("PaidTransactionCount")
    private int PaidTransactionCount;
    @SerializedName("TransactionDate")
    private Date mTransactionDate;
    @SerializedName("UnpaidTransactionCount")
    private int UnpaidTransactionCount;
    @SerializedName("UpcomingTransactionCount")
    private int UpcomingTransactionCount;

    public Date getTransactionDate() {
        return mTransactionDate;
    }

    public String getIconType() {
        return mIconType;
    }

    public int getPaidTransactionCount() {
        return PaidTransactionCount;
    }

    public int getUnpaidTransactionCount() {
        return UnpaidTransactionCount;
    }

    public int getUpcomingTransactionCount() {
        return UpcomingTransactionCount;
    }
}
