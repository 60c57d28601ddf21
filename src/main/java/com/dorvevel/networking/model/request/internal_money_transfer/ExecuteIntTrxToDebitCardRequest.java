/*
 * Holds the JSON body of a transfer to a debit card. Gson reads and writes the fields directly, so
 * each JSON key comes from its @SerializedName and not from the getter or setter names. Fields
 * inherited from BaseExecuteWithRecordNameRequest are written into the same JSON object.
 * getResponseType gives the generic type used to read the reply into a CompositionResponse
 * wrapping ExecuteIntTrxToDebitCardResponse.
 */
package com.dorvevel.networking.model.request.internal_money_transfer;

import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.dorvevel.networking.model.common.Card;
import com.dorvevel.networking.model.common.Fee;
import com.dorvevel.networking.model.common.Identification;
import com.dorvevel.networking.model.common.MailAddress;
import com.dorvevel.networking.model.common.PaymentType;
import com.dorvevel.networking.model.mbr.TransferSourceTypesEnum;
import com.dorvevel.networking.model.request.eft.BaseExecuteWithRecordNameRequest;
import com.dorvevel.networking.model.response.CompositionResponse;
import com.dorvevel.networking.model.response.internal_money_transfer.ExecuteIntTrxToDebitCardResponse;

import java.lang.reflect.Type;

public class ExecuteIntTrxToDebitCardRequest extends BaseExecuteWithRecordNameRequest {

    /**
     * Written as a nested DebitCard object built from the Card type, and null until setDebitCard
     * runs.
     */
    @SerializedName("DebitCard")
    private Card debitCard;

    @SerializedName("BeneficiaryIdentification")
    private Identification beneficiaryIdentification;

    @SerializedName("Fee")
    private Fee fee;

    /**
     * A primitive boolean, so the key is always written and holds false until
     * setIsRecordedTransfer(true) is called.
     */
    @SerializedName("IsRecordedTransfer")
    private boolean isRecordedTransfer;


    /**
     * Sender and beneficiary use the same Identification type under separate keys, so filling one
     * never fills the other.
     */
    @SerializedName("SenderIdentification")
    private Identification senderIdentification;

    /**
     * Also primitive and false by default.
     */
    @SerializedName("IsNotificationEmailWanted")
    private boolean isNotificationEmailWanted;


    @SerializedName("MailAddress")
    private MailAddress mailAddress;


    /**
     * A wrapper Long, so it can stay null when no id has been assigned, unlike the int that
     * ExecuteIntTrxToOtherAccountRegularRequest uses.
     */
    @SerializedName("TransactionId")
    private Long transactionId;

    @SerializedName("PaymentType")
    private PaymentType paymentType;

    @SerializedName("TransferSourceTypes")
    private TransferSourceTypesEnum transferSourceTypes;


    public Card getDebitCard() {
        return debitCard;
    }

    public void setDebitCard(Card debitCard) {
        this.debitCard = debitCard;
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

    public boolean isRecordedTransfer() {
        return isRecordedTransfer;
    }

    /**
     * The parameter drops the "is" prefix but writes isRecordedTransfer, and the JSON key stays
     * IsRecordedTransfer because Gson goes by the field's annotation.
     */
    public void setIsRecordedTransfer(boolean recordedTransfer) {
        isRecordedTransfer = recordedTransfer;
    }

    public Identification getSenderIdentification() {
        return senderIdentification;
    }

    public void setSenderIdentification(Identification senderIdentification) {
        this.senderIdentification = senderIdentification;
    }

    public boolean isNotificationEmailWanted() {
        return isNotificationEmailWanted;
    }

    /**
     * Same pattern as setIsRecordedTransfer, so the key stays IsNotificationEmailWanted.
     */
    public void setIsNotificationEmailWanted(boolean notificationEmailWanted) {
        isNotificationEmailWanted = notificationEmailWanted;
    }

    public MailAddress getMailAddress() {
        return mailAddress;
    }

    public void setMailAddress(MailAddress mailAddress) {
        this.mailAddress = mailAddress;
    }

    public Long getTransactionId() {
        return transactionId;
    }

    public void setTransactionId(Long transactionId) {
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

    @Override
    public Type getResponseType() {
        // The empty anonymous subclass keeps the generic argument at runtime. The returned Type is
        // therefore CompositionResponse parameterized with ExecuteIntTrxToDebitCardResponse rather
        // than a raw CompositionResponse, which lets Gson build the nested response object.
        return new TypeToken<CompositionResponse<ExecuteIntTrxToDebitCardResponse>>() {
        }.getType();
    }

}
