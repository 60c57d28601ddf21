/*
 * Saves an internal transfer to a debit card as a named record with just a record name and a
 * transaction id, and expects CompositionResponse of InsertIntTrxToDebitCardRecordResponse. It has
 * no payment type field.
 */
package com.dorvevel.networking.model.request.recorded_transactions;

import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.dorvevel.networking.model.request.CompositionRequest;
import com.dorvevel.networking.model.response.CompositionResponse;
import com.dorvevel.networking.model.response.recorded_transactions.InsertIntTrxToDebitCardRecordResponse;

import java.lang.reflect.Type;

public class InsertIntTrxToDebitCardRecordRequest extends CompositionRequest {
    // region Fields

    @SerializedName("RecordName")
    private String recordName;

    /**
     * Boxed Long, so an absent id can be told apart from 0; the JSON key comes from the
     * annotation, not from the setter's mTransactionId parameter.
     */
    @SerializedName("TransactionId")
    private Long transactionId;

    // endregion

    // region Getter&Setter

    public String getRecordName() {
        return recordName;
    }

    public void setRecordName(String recordName) {
        this.recordName = recordName;
    }

    public Long getTransactionId() {
        return transactionId;
    }

    public void setTransactionId(Long mTransactionId) {
        this.transactionId = mTransactionId;
    }

    // endregion

    // region Methods

    @Override
    public Type getResponseType() {
        return new TypeToken<CompositionResponse<InsertIntTrxToDebitCardRecordResponse>>() {
        }.getType();
    }

    // endregion
}
