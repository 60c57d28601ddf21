/*
 * Saves an EFT-to-credit-card transfer as a favourite by sending its recorded-transfer id. The
 * reply type is CompositionResponse<InsertFavEFTToCreditCardRecordResponse>.
 */
package com.dorvevel.networking.model.request.favourite_transactions;

import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.dorvevel.networking.model.request.CompositionRequest;
import com.dorvevel.networking.model.response.CompositionResponse;
import com.dorvevel.networking.model.response.favourite_transactions.InsertFavEFTToCreditCardRecordResponse;

import java.lang.reflect.Type;

public class InsertFavEFTToCreditCardRecordRequest extends CompositionRequest {

    /**
     * Defaults to 0 as a primitive long, and that value is sent if the setter is never called.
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
        return new TypeToken<CompositionResponse<InsertFavEFTToCreditCardRecordResponse>>() {
        }.getType();
    }
}
