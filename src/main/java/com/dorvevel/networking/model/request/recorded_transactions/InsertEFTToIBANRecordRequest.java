/*
 * Saves an EFT to an IBAN as a named record. It carries the same fields as the credit card variant
 * plus a PaymentType, and expects CompositionResponse of InsertEFTToIBANRecordResponse.
 */
package com.dorvevel.networking.model.request.recorded_transactions;

import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.dorvevel.networking.model.common.PaymentType;
import com.dorvevel.networking.model.request.CompositionRequest;
import com.dorvevel.networking.model.response.CompositionResponse;
import com.dorvevel.networking.model.response.recorded_transactions.InsertEFTToIBANRecordResponse;

import java.lang.reflect.Type;

public class InsertEFTToIBANRecordRequest extends CompositionRequest {
    // region Fields

    @SerializedName("RecordName")
    private String recordName;

    /**
     * Always serialized, and false until setIsNotificationEmailChecked is called with true.
     */
    @SerializedName("IsNotificationEmailChecked")
    private boolean isNotificationEmailChecked;

    @SerializedName("TransactionId")
    private Long transactionId;

    /**
     * Gson writes the enum as its serialized name; a null value leaves the key out under default
     * settings.
     */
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

    public boolean isNotificationEmailChecked() {
        return isNotificationEmailChecked;
    }

    public void setIsNotificationEmailChecked(boolean mIsNotificationEmailChecked) {
        this.isNotificationEmailChecked = mIsNotificationEmailChecked;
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
        // The anonymous TypeToken subclass keeps the generic argument
        // InsertEFTToIBANRecordResponse, which erasure would drop from a plain class literal.
        return new TypeToken<CompositionResponse<InsertEFTToIBANRecordResponse>>() {
        }.getType();
    }

    // endregion
}
