/*
 * Runs an EFT from a credit card to an IBAN. The body holds a transaction id, the card
 * verification values, a payment type and a record name, and getResponseType names
 * ExecuteEftFromCreditCardToIbanResponse inside CompositionResponse. The accessors for the id, the
 * verification values and the record name keep the m prefix in their names, for example
 * getmTransactionId, while the payment type accessors do not.
 */
package com.dorvevel.networking.model.request.card;

import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.dorvevel.networking.model.common.CardVerificationValues;
import com.dorvevel.networking.model.common.PaymentType;
import com.dorvevel.networking.model.request.CompositionRequest;
import com.dorvevel.networking.model.response.CompositionResponse;
import com.dorvevel.networking.model.response.card.ExecuteEftFromCreditCardToIbanResponse;

import java.lang.reflect.Type;

/**
 * Kredi Kartından IBAN'a EFT İşlemi.
 */
public class ExecuteEftFromCreditCardToIbanRequest extends CompositionRequest {
    @SerializedName("TransactionId")
    private Long mTransactionId;
    @SerializedName("CardVerificationValues")
    private CardVerificationValues mCardVerificationValues;
    /**
     * Compared with the card-to-card EFT request, PaymentType and RecordName are the two fields
     * this body adds.
     */
    @SerializedName("PaymentType")
    private PaymentType mPaymentType;
    @SerializedName("RecordName")
    private String mRecordName;


    /**
     * This is a boxed Long, so a null id is possible, and under Gson's default settings it is
     * omitted from the JSON.
     */
    public Long getmTransactionId() {
        return mTransactionId;
    }

    public void setmTransactionId(Long mTransactionId) {
        this.mTransactionId = mTransactionId;
    }

    public CardVerificationValues getmCardVerificationValues() {
        return mCardVerificationValues;
    }

    public void setmCardVerificationValues(CardVerificationValues mCardVerificationValues) {
        this.mCardVerificationValues = mCardVerificationValues;
    }

    @Override
    public Type getResponseType() {
        return new TypeToken<CompositionResponse<ExecuteEftFromCreditCardToIbanResponse>>() {
        }.getType();
    }

    public PaymentType getPaymentType() {
        return mPaymentType;
    }

    public void setPaymentType(PaymentType mPaymentType) {
        this.mPaymentType = mPaymentType;
    }

    public String getmRecordName() {
        return mRecordName;
    }

    public void setmRecordName(String mRecordName) {
        this.mRecordName = mRecordName;
    }
}
