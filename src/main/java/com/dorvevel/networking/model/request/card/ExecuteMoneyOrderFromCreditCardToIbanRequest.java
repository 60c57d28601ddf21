/*
 * Sends a money order from a credit card to an IBAN with the same four JSON keys as the
 * EFT-to-IBAN request: TransactionId, CardVerificationValues, PaymentType and RecordName. The
 * reply is parsed as ExecuteMoneyOrderFromCreditCardToIbanResponse inside CompositionResponse.
 * Here the id and verification accessors drop the m prefix, while getmRecordName and
 * setmRecordName keep it, so accessor names differ from the EFT class for the same keys.
 */
package com.dorvevel.networking.model.request.card;

import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.dorvevel.networking.model.common.CardVerificationValues;
import com.dorvevel.networking.model.common.PaymentType;
import com.dorvevel.networking.model.request.CompositionRequest;
import com.dorvevel.networking.model.response.CompositionResponse;
import com.dorvevel.networking.model.response.card.ExecuteMoneyOrderFromCreditCardToIbanResponse;

import java.lang.reflect.Type;

/**
 * Kredi Kartından IBAN'a Havale İşlemi.
 */
public class ExecuteMoneyOrderFromCreditCardToIbanRequest extends CompositionRequest {

    /**
     * This is a boxed Long, so it may be null, and under Gson's default settings a null id is
     * omitted rather than sent as 0.
     */
    @SerializedName("TransactionId")
    private Long transactionId;
    @SerializedName("CardVerificationValues")
    private CardVerificationValues cardVerificationValues;
    @SerializedName("PaymentType")
    private PaymentType mPaymentType;
    @SerializedName("RecordName")
    private String mRecordName;

    public Long getTransactionId() {
        return transactionId;
    }

    public void setTransactionId(Long transactionId) {
        this.transactionId = transactionId;
    }

    public CardVerificationValues getCardVerificationValues() {
        return cardVerificationValues;
    }

    public void setCardVerificationValues(CardVerificationValues cardVerificationValues) {
        this.cardVerificationValues = cardVerificationValues;
    }


    @Override
    public Type getResponseType() {
        // Apart from class names, this response type is the only difference from the EFT-to-IBAN
        // body, whose four JSON keys are the same.
        return new TypeToken<CompositionResponse<ExecuteMoneyOrderFromCreditCardToIbanResponse>>() {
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
