/*
 * Saves an internal transfer to an account as a named record. It sends only the record name, the
 * transaction id and the payment type, and expects CompositionResponse of
 * InsertIntTrxToAccountRecordResponse.
 */
package com.dorvevel.networking.model.request.recorded_transactions;

import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.dorvevel.networking.model.common.PaymentType;
import com.dorvevel.networking.model.request.CompositionRequest;
import com.dorvevel.networking.model.response.CompositionResponse;
import com.dorvevel.networking.model.response.recorded_transactions.InsertIntTrxToAccountRecordResponse;

import java.lang.reflect.Type;

public class InsertIntTrxToAccountRecordRequest extends CompositionRequest {
    // region Fields

    @SerializedName("RecordName")
    private String recordName;

    /**
     * Boxed, so under Gson defaults a record can be sent with no TransactionId key at all when
     * this is left null.
     */
    @SerializedName("TransactionId")
    private Long transactionId;

    /**
     * Sent under the PaymentType key, as in the EFT to account and IBAN variants.
     */
    @SerializedName("PaymentType")
    private PaymentType paymentType;

    // endregion

    // region Getter&Setter

    public String getRecordName() {
        return recordName;
    }

    public void setRecordName(String recordName) {
        this.recordName = recordName;
    }

    public PaymentType getPaymentType() {
        return paymentType;
    }

    public void setPaymentType(PaymentType paymentType) {
        this.paymentType = paymentType;
    }

    public Long getTransactionId() {
        return transactionId;
    }

    public void setTransactionId(Long mTransactionId) {
        this.transactionId = mTransactionId;
    }

    // endregion

    // region Methods

    @Override
    public Type getResponseType() {
        return new TypeToken<CompositionResponse<InsertIntTrxToAccountRecordResponse>>() {
        }.getType();
    }

    // endregion
}
