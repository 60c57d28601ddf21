/*
 * Adds a saved transfer's id and name to the IBAN confirm request. Both the card recorded request
 * and the assistant money-transfer-rule recorded request extend it.
 */
package com.dorvevel.networking.model.request.orange_assistant;

import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.dorvevel.networking.model.response.CompositionResponse;

import java.lang.reflect.Type;

public class ConfirmAssistantEftToIbanRecordedRequest extends ConfirmAssistantEftToIbanRequest {

    /**
     * An int that defaults to 0 when setRecordedTransferId is never called.
     */
    @SerializedName("RecordedTransferId")
    private int recordedTransferId;
    /**
     * Under Gson defaults, a null name is left out of the JSON.
     */
    @SerializedName("RecordedTransferName")
    private String recordedTransferName;

    public void setRecordedTransferId(int recordedTransferId) {
        this.recordedTransferId = recordedTransferId;
    }

    public void setRecordedTransferName(String recordedTransferName) {
        this.recordedTransferName = recordedTransferName;
    }

    @Override
    public Type getResponseType() {
        return new TypeToken<CompositionResponse<ConfirmAssistantEftResponse>>() {
        }.getType();
    }
}
