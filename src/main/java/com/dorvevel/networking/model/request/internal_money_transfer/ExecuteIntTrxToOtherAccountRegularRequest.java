/*
 * Holds the JSON body of a regular transfer to another account bounded by a starting and an ending
 * date. It extends CompositionRequest directly, so it carries only the fields that class adds,
 * with no record-name base. Gson maps each field to its @SerializedName key, and getResponseType
 * names the reply type as CompositionResponse of ExecuteIntTrxToOtherAccountRegularResponse.
 */
package com.dorvevel.networking.model.request.internal_money_transfer;

import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.dorvevel.networking.model.common.MailAddress;
import com.dorvevel.networking.model.common.PaymentType;
import com.dorvevel.networking.model.mbr.TransferSourceTypesEnum;
import com.dorvevel.networking.model.request.CompositionRequest;
import com.dorvevel.networking.model.response.CompositionResponse;
import com.dorvevel.networking.model.response.internal_money_transfer.ExecuteIntTrxToOtherAccountRegularResponse;

import java.lang.reflect.Type;
import java.util.Date;

public class ExecuteIntTrxToOtherAccountRegularRequest extends CompositionRequest {

    /**
     * A primitive, so an untouched request always sends false here.
     */
    @SerializedName("IsNotificationEmailWanted")
    private boolean isNotificationEmailWanted;

    @SerializedName("MailAddress")
    private MailAddress mailAddress;

    /**
     * A primitive int, unlike the Long in the IBAN, money-order and debit-card requests. An unset
     * id is sent as 0 rather than left out, and values above 2,147,483,647 do not fit.
     */
    @SerializedName("TransactionId")
    private int transactionId;

    /**
     * Both dates stay null until set. Nothing in this class checks that StartingDate comes before
     * EndingDate.
     */
    @SerializedName("StartingDate")
    private Date startingDate;

    @SerializedName("EndingDate")
    private Date endingDate;


    /**
     * The PaymentType value is written as a nested object under PaymentType.
     */
    @SerializedName("PaymentType")
    private PaymentType paymentType;


    @SerializedName("TransferSourceTypes")
    private TransferSourceTypesEnum transferSourceTypes;

    /**
     * Defaults to false and is always written, being primitive.
     */
    @SerializedName("IsRecordedTransfer")
    private boolean isRecordedTransfer;


    public int getTransactionId() {
        return transactionId;
    }

    /**
     * Takes an int, so a caller holding a long id must narrow it before calling.
     */
    public void setTransactionId(int transactionId) {
        this.transactionId = transactionId;
    }

    public boolean isNotificationEmailWanted() {
        return isNotificationEmailWanted;
    }

    public void setIsNotificationEmailWanted(boolean notificationEmailWanted) {
        isNotificationEmailWanted = notificationEmailWanted;
    }

    public MailAddress getMailAddress() {
        return mailAddress;
    }

    public void setMailAddress(MailAddress mailAddress) {
        this.mailAddress = mailAddress;
    }

    public Date getStartingDate() {
        return startingDate;
    }

    public void setStartingDate(Date startingDate) {
        this.startingDate = startingDate;
    }

    public Date getEndingDate() {
        return endingDate;
    }

    public void setEndingDate(Date endingDate) {
        this.endingDate = endingDate;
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

    public boolean isRecordedTransfer() {
        return isRecordedTransfer;
    }

    /**
     * Writes isRecordedTransfer, and its key stays IsRecordedTransfer whatever the setter is
     * called.
     */
    public void setIsRecordedTransfer(boolean recordedTransfer) {
        isRecordedTransfer = recordedTransfer;
    }

    @Override
    public Type getResponseType() {
        // The anonymous TypeToken subclass keeps the type argument at runtime, so Gson can
        // deserialize the inner ExecuteIntTrxToOtherAccountRegularResponse instead of leaving a
        // raw CompositionResponse.
        return new TypeToken<CompositionResponse<ExecuteIntTrxToOtherAccountRegularResponse>>() {
        }.getType();
    }

}
