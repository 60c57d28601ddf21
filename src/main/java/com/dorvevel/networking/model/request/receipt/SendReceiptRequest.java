/*
 * Holds what is needed to send a receipt to an email address: the receipt, its transaction type
 * and its id. The getters and setters are plain pass-throughs, and Gson bypasses them by reading
 * the annotated fields directly. The reply is parsed as CompositionResponse of
 * SendReceiptResponse.
 */
package com.dorvevel.networking.model.request.receipt;

import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.dorvevel.networking.model.common.Receipt;
import com.dorvevel.networking.model.mbr.TransactionType;
import com.dorvevel.networking.model.request.CompositionRequest;
import com.dorvevel.networking.model.response.CompositionResponse;
import com.dorvevel.networking.model.response.receipt.SendReceiptResponse;

import java.lang.reflect.Type;

public class SendReceiptRequest extends CompositionRequest {

    @SerializedName("EmailAddress")
    private String mEmailAddress;

    @SerializedName("Receipt")
    private Receipt mReceipt;

    /**
     * The JSON key is TransactionName although the field holds a TransactionType enum, so the
     * server gets the enum's serialized form under that key.
     */
    @SerializedName("TransactionName")
    private TransactionType mTransactionType;

    /**
     * A primitive int defaults to 0 and is always written, unlike the reference fields, which can
     * be null.
     */
    @SerializedName("TransactionId")
    private int transactionId;


    public String getEmailAddress() {
        return mEmailAddress;
    }

    public void setEmailAddress(String emailAddress) {
        this.mEmailAddress = emailAddress;
    }

    public Receipt getReceipt() {
        return mReceipt;
    }

    public void setReceipt(Receipt receipt) {
        this.mReceipt = receipt;
    }

    public TransactionType getTransactionType() {
        return mTransactionType;
    }

    public void setTransactionType(TransactionType mTransactionType) {
        this.mTransactionType = mTransactionType;
    }

    public int getTransactionId() {
        return transactionId;
    }

    public void setTransactionId(int transactionId) {
        this.transactionId = transactionId;
    }

    @Override
    public Type getResponseType() {
        return new TypeToken<CompositionResponse<SendReceiptResponse>>() {
        }.getType();
    }
}
