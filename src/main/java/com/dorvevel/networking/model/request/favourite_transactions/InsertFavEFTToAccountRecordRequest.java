/*
 * Saves an EFT-to-account transfer as a favourite by sending its recorded-transfer id.
 * getResponseType names CompositionResponse<InsertFavEFTToAccountRecordResponse> for parsing the
 * reply.
 */
package com.dorvevel.networking.model.request.favourite_transactions;

import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.dorvevel.networking.model.request.CompositionRequest;
import com.dorvevel.networking.model.response.CompositionResponse;
import com.dorvevel.networking.model.response.favourite_transactions.InsertFavEFTToAccountRecordResponse;

import java.lang.reflect.Type;

public class InsertFavEFTToAccountRecordRequest extends CompositionRequest {

    /**
     * A primitive long, so forgetting setRecordedTransferId sends 0, not an absent key.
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
        return new TypeToken<CompositionResponse<InsertFavEFTToAccountRecordResponse>>() {
        }.getType();
    }
}
