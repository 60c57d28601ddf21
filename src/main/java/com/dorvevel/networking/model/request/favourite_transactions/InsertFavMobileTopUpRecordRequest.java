/*
 * Saves a mobile top-up as a favourite using its recorded-transfer id. getResponseType maps the
 * reply to CompositionResponse<InsertFavMobileTopUpRecordResponse>.
 */
package com.dorvevel.networking.model.request.favourite_transactions;

import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.dorvevel.networking.model.request.CompositionRequest;
import com.dorvevel.networking.model.response.CompositionResponse;
import com.dorvevel.networking.model.response.favourite_transactions.InsertFavMobileTopUpRecordResponse;

import java.lang.reflect.Type;

public class InsertFavMobileTopUpRecordRequest extends CompositionRequest {

    /**
     * Uses the same RecordedTransferId key as the transfer favourites. As a primitive long it is
     * sent as 0 when unset.
     */
    @SerializedName("RecordedTransferId")
    private long recordedTransferId;

    public long getRecordedTransferId() {
        return recordedTransferId;
    }

    public void setRecordedTransferId(long recordedTransferId) {
        this.recordedTransferId = recordedTransferId;
    }

    @Override
    public Type getResponseType() {
        return new TypeToken<CompositionResponse<InsertFavMobileTopUpRecordResponse>>() {
        }.getType();
    }
}
