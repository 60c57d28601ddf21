/*
 * Carries one long read from RecordedTransferId; it is 0 when the key is missing, since the field
 * is primitive.
 */
package com.dorvevel.networking.model.response.favourite_transactions;

import com.google.gson.annotations.SerializedName;

public class InsertFavBillPaymentRecordResponse {

    @SerializedName("RecordedTransferId")
    private long recordedTransferId;

    public long getRecordedTransferId() {
        return recordedTransferId;
    }

    public void setRecordedTransferId(long recordedTransferId) {
        this.recordedTransferId = recordedTransferId;
    }
}
