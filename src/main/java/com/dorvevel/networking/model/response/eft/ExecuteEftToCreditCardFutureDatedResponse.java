/*
 * Holds the reply to executing a future-dated transfer to a credit card, filled by Gson from the
 * keys named in the annotations. Callers read the result through the getters. The setters exist
 * for building an instance by hand.
 */
package com.dorvevel.networking.model.response.eft;

import com.google.gson.annotations.SerializedName;
import com.dorvevel.networking.model.common.Fee;
import com.dorvevel.networking.model.common.KmhInfo;
import com.dorvevel.networking.model.common.Receipt;

public class ExecuteEftToCreditCardFutureDatedResponse {

    @SerializedName("Fee")
    private Fee fee;
    @SerializedName("KmhInfo")
    private KmhInfo kmhInfo;
    /**
     * A primitive long, so a missing OrderNumber reads as 0, which cannot be told apart from a
     * real 0.
     */
    @SerializedName("OrderNumber")
    private long orderNumber;
    @SerializedName("Receipt")
    private Receipt receipt;
    /**
     * Kept as a String, so any leading zeros or letters in the reference survive.
     */
    @SerializedName("ReferenceNumber")
    private String referenceNumber;
    /**
     * A boxed Long, so a missing TransactionId reads as null, not 0. Unboxing it without a null
     * check throws a NullPointerException. The request sends this id as an int.
     */
    @SerializedName("TransactionId")
    private Long transactionId;

    public String getReferenceNumber() {
        return referenceNumber;
    }

    public void setReferenceNumber(String referenceNumber) {
        this.referenceNumber = referenceNumber;
    }

    public Fee getFee() {
        return fee;
    }

    public void setFee(Fee fee) {
        this.fee = fee;
    }

    public KmhInfo getKmhInfo() {
        return kmhInfo;
    }

    public void setKmhInfo(KmhInfo kmhInfo) {
        this.kmhInfo = kmhInfo;
    }

    public long getOrderNumber() {
        return orderNumber;
    }

    public void setOrderNumber(long orderNumber) {
        this.orderNumber = orderNumber;
    }

    public Receipt getReceipt() {
        return receipt;
    }

    public void setReceipt(Receipt receipt) {
        this.receipt = receipt;
    }

    public Long getTransactionId() {
        return transactionId;
    }

    public void setTransactionId(Long transactionId) {
        this.transactionId = transactionId;
    }
}
