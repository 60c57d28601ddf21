/*
 * Holds the JSON body of an internal money transfer to an IBAN, with the same notification, date,
 * payment-type and source fields as the other transfer requests here. Because it extends
 * BaseExecuteWithRecordNameRequest, the inherited fields are written alongside these in one JSON
 * object. Gson uses the @SerializedName keys, and getResponseType tells the reader to expect a
 * CompositionResponse wrapping ExecuteInternalMoneyTransferToIbanResponse.
 */
package com.dorvevel.networking.model.request.internal_money_transfer;

import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.dorvevel.networking.model.common.MailAddress;
import com.dorvevel.networking.model.common.PaymentType;
import com.dorvevel.networking.model.mbr.TransferSourceTypesEnum;
import com.dorvevel.networking.model.request.eft.BaseExecuteWithRecordNameRequest;
import com.dorvevel.networking.model.response.CompositionResponse;
import com.dorvevel.networking.model.response.internal_money_transfer.ExecuteInternalMoneyTransferToIbanResponse;

import java.lang.reflect.Type;
import java.util.Date;

public class ExecuteInternalMoneyTransferToIbanRequest extends BaseExecuteWithRecordNameRequest {

    /**
     * A primitive boolean that starts false and is always written.
     */
    @SerializedName("IsNotificationEmailWanted")
    private boolean isNotificationEmailWanted;

    @SerializedName("MailAddress")
    private MailAddress mailAddress;

    /**
     * A wrapper Long, so it stays null until setTransactionId runs, rather than defaulting to 0 as
     * the int in the regular other-account request does.
     */
    @SerializedName("TransactionId")
    private Long transactionId;

    /**
     * StartingDate and EndingDate are independent fields. No check here ties one to the other, and
     * either may be null.
     */
    @SerializedName("StartingDate")
    private Date startingDate;

    @SerializedName("EndingDate")
    private Date endingDate;

    @SerializedName("PaymentType")
    private PaymentType paymentType;

    /**
     * Holds a TransferSourceTypesEnum constant, serialized under the TransferSourceTypes key.
     */
    @SerializedName("TransferSourceTypes")
    private TransferSourceTypesEnum transferSourceTypes;

    /**
     * Primitive, so it is false unless setIsRecordedTransfer(true) is called.
     */
    @SerializedName("IsRecordedTransfer")
    private boolean isRecordedTransfer;


    public Long getTransactionId() {
        return transactionId;
    }

    public void setTransactionId(Long transactionId) {
        this.transactionId = transactionId;
    }

    public boolean isNotificationEmailWanted() {
        return isNotificationEmailWanted;
    }

    /**
     * Stores into isNotificationEmailWanted, and the JSON key comes from that field's annotation,
     * not from this method's name.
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

    public void setIsRecordedTransfer(boolean recordedTransfer) {
        isRecordedTransfer = recordedTransfer;
    }

    @Override
    public Type getResponseType() {
        // The anonymous subclass makes the generic type reachable at runtime, so the Type carries
        // ExecuteInternalMoneyTransferToIbanResponse as CompositionResponse's argument for Gson to
        // fill.
        return new TypeToken<CompositionResponse<ExecuteInternalMoneyTransferToIbanResponse>>() {
        }.getType();
    }
}
