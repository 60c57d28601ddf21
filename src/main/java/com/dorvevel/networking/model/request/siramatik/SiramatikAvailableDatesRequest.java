/*
 * Request for the dates open for appointments at a branch, for a given transaction id. Both values
 * come from setters, and the reply is read as a CompositionResponse of
 * SiramatikAvailableDatesResponse.
 */
package com.dorvevel.networking.model.request.siramatik;

import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.dorvevel.networking.model.request.CompositionRequest;
import com.dorvevel.networking.model.response.CompositionResponse;
import com.dorvevel.networking.model.response.siramatik.SiramatikAvailableDatesResponse;

import java.lang.reflect.Type;

public class SiramatikAvailableDatesRequest extends CompositionRequest {

    /**
     * Stays 0 if setBranchCode is never called, and that 0 is then sent.
     */
    @SerializedName("BranchCode")
    private int branchCode;

    /**
     * Null until setTransactionId is called.
     */
    @SerializedName("TransactionId")
    private String transactionId;

    public SiramatikAvailableDatesRequest() {
    }

    public void setBranchCode(int branchCode) {
        this.branchCode = branchCode;
    }

    public void setTransactionId(String transactionId) {
        this.transactionId = transactionId;
    }

    @Override
    public Type getResponseType() {
        return new TypeToken<CompositionResponse<SiramatikAvailableDatesResponse>>() {
        }.getType();
    }
}
