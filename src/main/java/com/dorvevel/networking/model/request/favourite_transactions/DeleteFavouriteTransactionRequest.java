/*
 * Deletes one saved favourite transaction, identified by the recorded-transfer id it sends.
 * getResponseType points parsing at CompositionResponse<DeleteFavouriteTransactionResponse>.
 */
package com.dorvevel.networking.model.request.favourite_transactions;

import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.dorvevel.networking.model.request.CompositionRequest;
import com.dorvevel.networking.model.response.CompositionResponse;
import com.dorvevel.networking.model.response.favourite_transactions.DeleteFavouriteTransactionResponse;

import java.lang.reflect.Type;

public class DeleteFavouriteTransactionRequest extends CompositionRequest {

    /**
     * A primitive long, so an unset id goes out as 0 rather than being left out. The accessors
     * keep the m prefix in their names.
     */
    @SerializedName("RecordedTransferId")
    private long mRecordedTransferId;

    public long getmRecordedTransferId() {
        return mRecordedTransferId;
    }

    public void setmRecordedTransferId(long mRecordedTransferId) {
        this.mRecordedTransferId = mRecordedTransferId;
    }

    @Override
    public Type getResponseType() {
        return new TypeToken<CompositionResponse<DeleteFavouriteTransactionResponse>>() {
        }.getType();
    }
}
