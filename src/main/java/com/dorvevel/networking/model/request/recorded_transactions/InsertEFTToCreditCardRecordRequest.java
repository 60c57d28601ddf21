/*
 * Saves an EFT to a credit card as a named record with a notification email flag and the
 * transaction id, and expects CompositionResponse of InsertEFTToCreditCardRecordResponse. Unlike
 * the account and IBAN variants, it sends no payment type.
 */
package com.dorvevel.networking.model.request.recorded_transactions;

import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.dorvevel.networking.model.request.CompositionRequest;
import com.dorvevel.networking.model.response.CompositionResponse;
import com.dorvevel.networking.model.response.recorded_transactions.InsertEFTToCreditCardRecordResponse;

import java.lang.reflect.Type;

public class InsertEFTToCreditCardRecordRequest extends CompositionRequest {
    // region Fields

    @SerializedName("RecordName")
    private String recordName;

    /**
     * Primitive boolean, so the key is always present and stays false until set.
     */
    @SerializedName("IsNotificationEmailChecked")
    private boolean isNotificationEmailChecked;

    /**
     * Boxed Long: null is allowed and, with Gson's defaults, omitted, whereas 0 would be sent as a
     * value.
     */
    @SerializedName("TransactionId")
    private Long transactionId;

    // endregion

    // region Getter&Setter

    public boolean isNotificationEmailChecked() {
        return isNotificationEmailChecked;
    }

    public void setIsNotificationEmailChecked(boolean isNotificationEmailChecked) {
        this.isNotificationEmailChecked = isNotificationEmailChecked;
    }

    public Long getTransactionId() {
        return transactionId;
    }

    public void setTransactionId(Long transactionId) {
        this.transactionId = transactionId;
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
        return new TypeToken<CompositionResponse<InsertEFTToCreditCardRecordResponse>>() {
        }.getType();
    }

    // endregion
}
