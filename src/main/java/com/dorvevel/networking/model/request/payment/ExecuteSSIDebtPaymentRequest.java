/*
 * Executes an SSI debt payment for a transaction ID, with an optional record name, and types the
 * reply as CompositionResponse<ExecuteSSIPaymentPaymentResponse>.
 */
package com.dorvevel.networking.model.request.payment;

import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.dorvevel.networking.model.request.BaseApprovalExecuteRequest;
import com.dorvevel.networking.model.response.CompositionResponse;
import com.dorvevel.networking.model.response.payment.ExecuteSSIPaymentPaymentResponse;

import java.lang.reflect.Type;

public class ExecuteSSIDebtPaymentRequest extends BaseApprovalExecuteRequest {

    /**
     * This is a primitive int and every constructor sets it, so TransactionId is always present in
     * the JSON.
     */
    @SerializedName("TransactionId")
    private int mTransactionId;
    @SerializedName("RecordName")
    private String mRecordName;

    /**
     * Passes approvalResources to the inherited setApprovalResources and leaves mRecordName null,
     * so Gson with default settings omits RecordName.
     */
    public ExecuteSSIDebtPaymentRequest(int transactionId, String approvalResources) {

        mTransactionId = transactionId;
        setApprovalResources(approvalResources);
    }

    /**
     * Works like the two-argument form but also stores the record name, so RecordName appears in
     * the JSON.
     */
    public ExecuteSSIDebtPaymentRequest(int transactionId, String recordName, String approvalResources) {

        mTransactionId = transactionId;
        mRecordName = recordName;
        setApprovalResources(approvalResources);
    }

    public int getTransactionId() {

        return mTransactionId;
    }

    @Override
    public Type getResponseType() {

        return new TypeToken<CompositionResponse<ExecuteSSIPaymentPaymentResponse>>() {
        }.getType();
    }
}
