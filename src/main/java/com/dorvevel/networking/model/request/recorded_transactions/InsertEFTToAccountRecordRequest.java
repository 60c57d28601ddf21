/*
 * Saves an EFT to an account as a named record. It sends the record name, the IBAN form flag, the
 * source transaction id and the payment type, and expects CompositionResponse of
 * InsertEFTToAccountRecordResponse.
 */
package com.dorvevel.networking.model.request.recorded_transactions;

import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.dorvevel.networking.model.common.PaymentType;
import com.dorvevel.networking.model.request.CompositionRequest;
import com.dorvevel.networking.model.response.CompositionResponse;
import com.dorvevel.networking.model.response.recorded_transactions.InsertEFTToAccountRecordResponse;

import java.lang.reflect.Type;

public class InsertEFTToAccountRecordRequest extends CompositionRequest {
    // region Fields

    @SerializedName("RecordName")
    private String recordName;

    /**
     * Gson reads fields, so the JSON key is IsIBANFormChecked whatever the accessors are called;
     * as a primitive it is always sent, and is false when unset.
     */
    @SerializedName("IsIBANFormChecked")
    private boolean isIbanFormChecked;

    /**
     * Boxed, so unlike the flag it can be null, and then it drops out of the JSON under Gson
     * defaults.
     */
    @SerializedName("TransactionId")
    private Long transactionId;

    @SerializedName("PaymentType")
    private PaymentType paymentType;

    // endregion

    // region Getter&Setter

    public PaymentType getPaymentType() {
        return paymentType;
    }

    public void setPaymentType(PaymentType mPaymentType) {
        this.paymentType = mPaymentType;
    }

    public boolean isIbanFormChecked() {
        return isIbanFormChecked;
    }

    public void setIsIbanFormChecked(boolean mIsIBANFormChecked) {
        this.isIbanFormChecked = mIsIBANFormChecked;
    }

    public Long getTransactionId() {
        return transactionId;
    }

    public void setTransactionId(Long mTransactionId) {
        this.transactionId = mTransactionId;
    }

    public String getRecordName() {
        return recordName;
    }

    public void setRecordName(String recordName) {
        this.recordName = recordName;
    }

    // endregion

    // region Methods

    @Override
    public Type getResponseType() {
        return new TypeToken<CompositionResponse<InsertEFTToAccountRecordResponse>>() {
        }.getType();
    }

    // endregion
}
