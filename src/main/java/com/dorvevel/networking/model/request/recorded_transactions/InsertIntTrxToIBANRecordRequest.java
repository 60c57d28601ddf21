package com.dorvevel.networking.model.request.recorded_transactions;

import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.dorvevel.networking.model.common.PaymentType;
import com.dorvevel.networking.model.request.CompositionRequest;
import com.dorvevel.networking.model.response.CompositionResponse;

import java.lang.reflect.Type;

/**
 * Saves a money order to an IBAN as a recorded transaction (written from the card transfer
 * presenter's calls; the same keys as InsertIntTrxToAccountRecordRequest). Nothing reads its
 * response.
 */
public class InsertIntTrxToIBANRecordRequest extends CompositionRequest {

    @SerializedName("RecordName")
    private String recordName;

    @SerializedName("TransactionId")
    private Long transactionId;

    @SerializedName("PaymentType")
    private PaymentType paymentType;

    public void setRecordName(String recordName) {
        this.recordName = recordName;
    }

    public void setPaymentType(PaymentType paymentType) {
        this.paymentType = paymentType;
    }

    public void setTransactionId(Long transactionId) {
        this.transactionId = transactionId;
    }

    @Override
    public Type getResponseType() {
        return new TypeToken<CompositionResponse<Object>>() {
        }.getType();
    }
}
