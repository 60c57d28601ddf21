package com.dorvevel.networking.model.request.payment;

import com.dorvevel.networking.model.request.CompositionRequest;
import com.dorvevel.networking.model.response.CompositionResponse;
import com.dorvevel.networking.model.response.payment.ExecuteTrafficFinePaymentResponse;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import com.google.gson.annotations.SerializedName;

/**
 * A request body the backend exchanges under these keys.
 */
public class ExecuteTrafficFinePaymentRequest extends CompositionRequest {

    @SerializedName("TransactionId")
    private int transactionId;

    @SerializedName("ApprovalResources")
    private String approvalResources;

    @SerializedName("RecordName")
    private String recordName;

    public int getTransactionId() {
        return transactionId;
    }

    public void setTransactionId(int transactionId) {
        this.transactionId = transactionId;
    }

    public String getApprovalResources() {
        return approvalResources;
    }

    public void setApprovalResources(String approvalResources) {
        this.approvalResources = approvalResources;
    }

    public String getRecordName() {
        return recordName;
    }

    public void setRecordName(String recordName) {
        this.recordName = recordName;
    }

    // The answer is read as the payment's receipt (the sender parses it with this type).
    @Override
    public Type getResponseType() {
        return new TypeToken<CompositionResponse<ExecuteTrafficFinePaymentResponse>>() {
        }.getType();
    }
}
