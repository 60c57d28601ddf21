/*
 * Identifies a saved transaction record to delete by its name, transfer record type and id, and
 * expects CompositionResponse of DeleteRecordedTransactionResponse back.
 */
package com.dorvevel.networking.model.request.recorded_transactions;

import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.dorvevel.networking.model.request.CompositionRequest;
import com.dorvevel.networking.model.response.CompositionResponse;
import com.dorvevel.networking.model.response.recorded_transactions.DeleteRecordedTransactionResponse;

import java.lang.reflect.Type;

public class DeleteRecordedTransactionRequest extends CompositionRequest {
    // region Fields

    @SerializedName("RecordName")
    private String recordName;

    @SerializedName("TransferRecordType")
    private String transferRecordType;

    /**
     * Boxed Long, so an unset id stays null rather than 0; with Gson's default settings a null
     * field is left out of the JSON.
     */
    @SerializedName("RecordId")
    private Long RecordId;

    // endregion

    // region Getter&Setter

    public String getRecordName() {
        return recordName;
    }

    public void setRecordName(String recordName) {
        this.recordName = recordName;
    }

    public String getTransferRecordType() {
        return transferRecordType;
    }

    public void setTransferRecordType(String transferRecordType) {
        this.transferRecordType = transferRecordType;
    }

    public Long getRecordId() {
        return RecordId;
    }

    public void setRecordId(Long recordId) {
        // The field name starts with a capital letter, so this assignment needs no this prefix;
        // the parameter recordId is a different identifier.
        RecordId = recordId;
    }

    // endregion

    @Override
    public Type getResponseType() {
        return new TypeToken<CompositionResponse<DeleteRecordedTransactionResponse>>() {
        }.getType();
    }
}
