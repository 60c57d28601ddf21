/*
 * Request for the appointment times available on a date at a branch for a transaction. Callers
 * fill the three fields by setter, and the reply is read as a CompositionResponse of
 * SiramatikAvailableTimesResponse.
 */
package com.dorvevel.networking.model.request.siramatik;

import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.dorvevel.networking.model.request.CompositionRequest;
import com.dorvevel.networking.model.response.CompositionResponse;
import com.dorvevel.networking.model.response.siramatik.SiramatikAvailableTimesResponse;

import java.lang.reflect.Type;
import java.util.Date;

public class SiramatikAvailableTimesRequest extends CompositionRequest {

    /**
     * java.util.Date holds a full instant, so a time of day travels along with the chosen day.
     */
    @SerializedName("Date")
    private Date date;

    /**
     * Primitive int, so it is 0 when never set.
     */
    @SerializedName("BranchCode")
    private int branchCode;

    @SerializedName("TransactionId")
    private String transactionId;

    public SiramatikAvailableTimesRequest() {
    }

    public void setDate(Date date) {
        this.date = date;
    }

    public void setBranchCode(int branchCode) {
        this.branchCode = branchCode;
    }

    public void setTransactionId(String transactionId) {
        this.transactionId = transactionId;
    }

    @Override
    public Type getResponseType() {
        return new TypeToken<CompositionResponse<SiramatikAvailableTimesResponse>>() {
        }.getType();
    }
}
