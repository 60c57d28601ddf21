/*
 * Saves an internal transfer to an IBAN as a favourite, sending its recorded-transfer id. The
 * reply parses as CompositionResponse<InsertFavIntTrxToIBANRecordResponse>.
 */
package com.dorvevel.networking.model.request.favourite_transactions;

import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.dorvevel.networking.model.request.CompositionRequest;
import com.dorvevel.networking.model.response.CompositionResponse;
import com.dorvevel.networking.model.response.favourite_transactions.InsertFavIntTrxToIBANRecordResponse;

import java.lang.reflect.Type;

public class InsertFavIntTrxToIBANRecordRequest extends CompositionRequest {

    /**
     * A primitive long, so a request built without the setter carries the id 0.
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
        return new TypeToken<CompositionResponse<InsertFavIntTrxToIBANRecordResponse>>() {
        }.getType();
    }
}
