/*
 * Saves an internal transfer to a debit card as a favourite from its recorded-transfer id.
 * getResponseType gives CompositionResponse<InsertFavIntTrxToDebitCardRecordResponse> as the reply
 * type.
 */
package com.dorvevel.networking.model.request.favourite_transactions;

import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.dorvevel.networking.model.request.CompositionRequest;
import com.dorvevel.networking.model.response.CompositionResponse;
import com.dorvevel.networking.model.response.favourite_transactions.InsertFavIntTrxToDebitCardRecordResponse;

import java.lang.reflect.Type;

public class InsertFavIntTrxToDebitCardRecordRequest extends CompositionRequest {

    /**
     * Holds 0 until set, and Gson sends that 0 under RecordedTransferId since a primitive is never
     * null.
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
        return new TypeToken<CompositionResponse<InsertFavIntTrxToDebitCardRecordResponse>>() {
        }.getType();
    }
}
