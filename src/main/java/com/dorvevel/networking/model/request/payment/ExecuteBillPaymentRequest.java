package com.dorvevel.networking.model.request.payment;

import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.dorvevel.networking.model.request.BaseApprovalExecuteRequest;
import com.dorvevel.networking.model.response.CompositionResponse;
import com.dorvevel.networking.model.response.payment.ExecuteBillPaymentResponse;

import java.lang.reflect.Type;

/**
 * Executes the bill payment that the confirm call priced, named by its transaction id.
 */
public class ExecuteBillPaymentRequest extends BaseApprovalExecuteRequest {

    @SerializedName("TransactionId")
    private Long mTransactionId;
    @SerializedName("RecordName")
    private String mRecordName;

    public void setTransactionId(Long transactionId) {
        mTransactionId = transactionId;
    }

    public void setRecordName(String recordName) {
        mRecordName = recordName;
    }

    @Override
    public Type getResponseType() {
        return new TypeToken<CompositionResponse<ExecuteBillPaymentResponse>>() {
        }.getType();
    }
}
