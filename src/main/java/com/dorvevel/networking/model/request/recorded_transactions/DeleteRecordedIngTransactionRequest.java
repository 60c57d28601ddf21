package com.dorvevel.networking.model.request.recorded_transactions;

import com.dorvevel.networking.model.request.CompositionRequest;
import com.google.gson.annotations.SerializedName;

/**
 * A request body the backend exchanges under these keys.
 */
public class DeleteRecordedIngTransactionRequest extends CompositionRequest {

    @SerializedName("RecordId")
    private long recordId;

    @SerializedName("TransferRecordType")
    private String transferRecordType;

    public long getRecordId() {
        return recordId;
    }

    public void setRecordId(long recordId) {
        this.recordId = recordId;
    }

    public String getTransferRecordType() {
        return transferRecordType;
    }

    public void setTransferRecordType(String transferRecordType) {
        this.transferRecordType = transferRecordType;
    }
}
