/*
 * Saves an internal transfer to an account as a favourite, sending only its recorded-transfer id.
 * The reply is read as CompositionResponse<InsertFavIntTrxToAccountRecordResponse>.
 */
package com.dorvevel.networking.model.request.favourite_transactions;

import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.dorvevel.networking.model.request.CompositionRequest;
import com.dorvevel.networking.model.response.CompositionResponse;
import com.dorvevel.networking.model.response.favourite_transactions.InsertFavIntTrxToAccountRecordResponse;

import java.lang.reflect.Type;

public class InsertFavIntTrxToAccountRecordRequest extends CompositionRequest {

    /**
     * Because this is a primitive long, an unset id is serialized as 0 rather than omitted.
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
        return new TypeToken<CompositionResponse<InsertFavIntTrxToAccountRecordResponse>>() {
        }.getType();
    }
}
