/*
 * Holds the input for executing a future-dated transfer to a credit card. The execution is tied to
 * an earlier step by transactionId. Each field is serialized by Gson under its annotated key, and
 * getResponseType points parsing at a CompositionResponse wrapping
 * ExecuteEftToCreditCardFutureDatedResponse. The setters are the only way to fill the private
 * fields.
 */
package com.dorvevel.networking.model.request.eft;

import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.dorvevel.networking.model.common.Card;
import com.dorvevel.networking.model.common.Fee;
import com.dorvevel.networking.model.common.Identification;
import com.dorvevel.networking.model.common.PaymentType;
import com.dorvevel.networking.model.mbr.TransferSourceTypesEnum;
import com.dorvevel.networking.model.request.CompositionRequest;
import com.dorvevel.networking.model.response.CompositionResponse;
import com.dorvevel.networking.model.response.eft.ExecuteEftToCreditCardFutureDatedResponse;

import java.lang.reflect.Type;

public class ExecuteEftToCreditCardFutureDatedRequest extends CompositionRequest {
    /**
     * A primitive int, so an unset id is written as 0, not omitted. The matching response field is
     * a boxed Long, so a value above Integer.MAX_VALUE would not fit here.
     */
    @SerializedName("TransactionId")
    private int transactionId;
    @SerializedName("PaymentType")
    private PaymentType paymentType;
    @SerializedName("TransferSourceTypes")
    private TransferSourceTypesEnum transferSourceTypes;
    /**
     * Defaults to false when unset, for the same reason as any primitive field.
     */
    @SerializedName("IsRecordedTransfer")
    private boolean isRecordedTransfer;
    @SerializedName("ToCreditCard")
    private Card toCreditCard;
    /**
     * Both this field and senderIdentification use the Identification type. They are told apart
     * only by their JSON keys, so swapping the setters would swap the parties.
     */
    @SerializedName("BeneficiaryIdentification")
    private Identification beneficiaryIdentification;
    @SerializedName("Fee")
    private Fee fee;
    @SerializedName("RecordName")
    private String recordName;
    @SerializedName("SenderIdentification")
    private Identification senderIdentification;

    public int getTransactionId() {
        return transactionId;
    }

    public void setTransactionId(int transactionId) {
        this.transactionId = transactionId;
    }

    public PaymentType getPaymentType() {
        return paymentType;
    }

    public void setPaymentType(PaymentType paymentType) {
        this.paymentType = paymentType;
    }

    public TransferSourceTypesEnum getTransferSourceTypes() {
        return transferSourceTypes;
    }

    public void setTransferSourceTypes(TransferSourceTypesEnum transferSourceTypes) {
        this.transferSourceTypes = transferSourceTypes;
    }

    public Card getToCreditCard() {
        return toCreditCard;
    }

    public void setToCreditCard(Card toCreditCard) {
        this.toCreditCard = toCreditCard;
    }

    public Identification getBeneficiaryIdentification() {
        return beneficiaryIdentification;
    }

    public void setBeneficiaryIdentification(Identification beneficiaryIdentification) {
        this.beneficiaryIdentification = beneficiaryIdentification;
    }

    public Fee getFee() {
        return fee;
    }

    public void setFee(Fee fee) {
        this.fee = fee;
    }

    public String getRecordName() {
        return recordName;
    }

    public void setRecordName(String recordName) {
        this.recordName = recordName;
    }

    public Identification getSenderIdentification() {
        return senderIdentification;
    }

    public void setSenderIdentification(Identification senderIdentification) {
        this.senderIdentification = senderIdentification;
    }

    /**
     * The anonymous subclass keeps the full generic type at runtime for Gson.
     */
    @Override
    public Type getResponseType() {
        return new TypeToken<CompositionResponse<ExecuteEftToCreditCardFutureDatedResponse>>(){}.getType();
    }
}
