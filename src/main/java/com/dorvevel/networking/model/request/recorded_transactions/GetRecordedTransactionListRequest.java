/*
 * Requests the saved transaction records of one transfer kind, chosen by a
 * RecordedTransferTypeEnum, and reads the reply as CompositionResponse of
 * GetRecordedTransactionListResponse.
 */
package com.dorvevel.networking.model.request.recorded_transactions;

import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.dorvevel.networking.model.mbr.RecordedTransferTypeEnum;
import com.dorvevel.networking.model.request.CompositionRequest;
import com.dorvevel.networking.model.response.CompositionResponse;
import com.dorvevel.networking.model.response.recorded_transactions.GetRecordedTransactionListResponse;

import java.lang.reflect.Type;

public class GetRecordedTransactionListRequest extends CompositionRequest {
    // region Fields

    @SerializedName("TransferType")
    private RecordedTransferTypeEnum transferType;

    // endregion

    // region Getter&Setter

    public RecordedTransferTypeEnum getTransferType() {
        return transferType;
    }

    /**
     * If this is left null, Gson's default null handling writes no TransferType key, so the
     * request then carries no transfer kind at all.
     */
    public void setTransferType(RecordedTransferTypeEnum transferType) {
        this.transferType = transferType;
    }

    // endregion

    // region Methods

    @Override
    public Type getResponseType() {
        return new TypeToken<CompositionResponse<GetRecordedTransactionListResponse>>() {
        }.getType();
    }

    // endregion
}
