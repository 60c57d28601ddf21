/*
 * Saves an EFT-to-IBAN transfer as a favourite from its recorded-transfer id. Replies parse as
 * CompositionResponse<InsertFavEFTToIBANRecordResponse>.
 */
package com.dorvevel.networking.model.request.favourite_transactions;

import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.dorvevel.networking.model.request.CompositionRequest;
import com.dorvevel.networking.model.response.CompositionResponse;
import com.dorvevel.networking.model.response.favourite_transactions.InsertFavEFTToIBANRecordResponse;

import java.lang.reflect.Type;

public class InsertFavEFTToIBANRecordRequest extends CompositionRequest {

    /**
     * A primitive long that goes out as 0 until setRecordedTransferId assigns a real id.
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
        return new TypeToken<CompositionResponse<InsertFavEFTToIBANRecordResponse>>() {
        }.getType();
    }
}
