/*
 * Holds the inputs for executing an EFT transfer to a credit card, on top of what
 * BaseExecuteWithRecordNameRequest defines. Gson writes each field under its SerializedName key.
 * Callers fill the object through setters, and getResponseType gives the full generic type used to
 * parse the reply.
 */
package com.dorvevel.networking.model.request.eft;

import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.dorvevel.networking.model.common.Card;
import com.dorvevel.networking.model.common.Fee;
import com.dorvevel.networking.model.common.Identification;
import com.dorvevel.networking.model.common.MailAddress;
import com.dorvevel.networking.model.common.PaymentType;
import com.dorvevel.networking.model.mbr.TransferSourceTypesEnum;
import com.dorvevel.networking.model.response.CompositionResponse;
import com.dorvevel.networking.model.response.eft.ExecuteEftToCreditCardResponse;

import java.lang.reflect.Type;
import java.util.Date;

public class ExecuteEftToCreditCardRequest extends BaseExecuteWithRecordNameRequest {

    /**
     * A boxed Long, so it stays null until setTransactionId is called; the primitive flags below
     * default to false instead.
     */
    @SerializedName("TransactionId")
    private Long transactionId;

    /**
     * Only a setter exists, so the target card cannot be read back from this object.
     */
    @SerializedName("ToCreditCard")
    private Card toCreditCard;

    @SerializedName("MailAddress")
    private MailAddress mailAddress;

    /**
     * Beneficiary and sender share the Identification type and are told apart only by their JSON
     * keys; the sender has a setter but no getter.
     */
    @SerializedName("BeneficiaryIdentification")
    private Identification beneficiaryIdentification;

    @SerializedName("PaymentType")
    private PaymentType paymentType;

    @SerializedName("TransferSourceTypes")
    private TransferSourceTypesEnum transferSourceTypes;

    @SerializedName("SenderIdentification")
    private Identification senderIdentification;

    @SerializedName("Fee")
    private Fee fee;

    /**
     * This field has no SerializedName, so its JSON key comes from the field name under the Gson
     * naming policy in use, not from a PascalCase key like the fields around it.
     */
    private Date date;

    @SerializedName("IsFavouriteTransaction")
    private boolean isFavouriteTransaction;

    public Long getTransactionId() {
        return transactionId;
    }

    public void setTransactionId(Long transactionId) {
        this.transactionId = transactionId;
    }

    public PaymentType getPaymentType() {
        return paymentType;
    }

    /**
     * Declared among the methods but serialized like the other fields; it defaults to false and
     * can only be written, through setIsRecordedTransfer.
     */
    @SerializedName("IsRecordedTransfer")
    private boolean isRecordedTransfer;

    public void setIsRecordedTransfer(boolean isRecordedTransfer) {
        this.isRecordedTransfer = isRecordedTransfer;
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

    public void setToCreditCard(Card creditCard) {
        this.toCreditCard = creditCard;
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

    public void setSenderIdentification(Identification senderIdentification) {
        this.senderIdentification = senderIdentification;
    }

    /**
     * The anonymous TypeToken subclass keeps the generic argument past erasure, so the reply
     * parses as ExecuteEftToCreditCardResponse inside CompositionResponse and not as untyped maps.
     */
    @Override
    public Type getResponseType() {
        return new TypeToken<CompositionResponse<ExecuteEftToCreditCardResponse>>() {
        }.getType();
    }


    public void setDate(Date date) {
        this.date = date;
    }

    public void setMailAddress(MailAddress mailAddress) {
        this.mailAddress = mailAddress;
    }

    public boolean isFavouriteTransaction() {
        return isFavouriteTransaction;
    }

    public void setFavouriteTransaction(boolean favouriteTransaction) {
        isFavouriteTransaction = favouriteTransaction;
    }
}
