/*
 * Holds the JSON body of a money order to an account. Its fields and accessors match the IBAN
 * request, and it inherits from BaseExecuteWithRecordNameRequest, so the record-name fields travel
 * in the same JSON object. Gson writes each field under its @SerializedName key, and
 * getResponseType returns the parameterized type used to read the reply as CompositionResponse of
 * ExecuteMoneyOrderToAccountResponse.
 */
package com.dorvevel.networking.model.request.internal_money_transfer;

import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.dorvevel.networking.model.common.MailAddress;
import com.dorvevel.networking.model.common.PaymentType;
import com.dorvevel.networking.model.mbr.TransferSourceTypesEnum;
import com.dorvevel.networking.model.request.eft.BaseExecuteWithRecordNameRequest;
import com.dorvevel.networking.model.response.CompositionResponse;
import com.dorvevel.networking.model.response.internal_money_transfer.ExecuteMoneyOrderToAccountResponse;

import java.lang.reflect.Type;
import java.util.Date;

public class ExecuteMoneyOrderToAccountRequest extends BaseExecuteWithRecordNameRequest {

    /**
     * A primitive, so it defaults to false and is present in every serialized body.
     */
    @SerializedName("IsNotificationEmailWanted")
    private boolean isNotificationEmailWanted;

    @SerializedName("MailAddress")
    private MailAddress mailAddress;

    /**
     * A nullable Long: no id is held until setTransactionId is given one, and any 64-bit value
     * fits.
     */
    @SerializedName("TransactionId")
    private Long transactionId;

    /**
     * Both dates start null. The class does not enforce that StartingDate precedes EndingDate.
     */
    @SerializedName("StartingDate")
    private Date startingDate;

    @SerializedName("EndingDate")
    private Date endingDate;

    /**
     * The PaymentType object is written nested under the PaymentType key.
     */
    @SerializedName("PaymentType")
    private PaymentType paymentType;

    @SerializedName("TransferSourceTypes")
    private TransferSourceTypesEnum transferSourceTypes;

    /**
     * False by default. Because it is primitive, the key is never left out.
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
     * The parameter name drops the "is" prefix, but the JSON key remains IsRecordedTransfer
     * because Gson reads the field annotation.
     */
    public void setIsRecordedTransfer(boolean recordedTransfer) {
        isRecordedTransfer = recordedTransfer;
    }

    @Override
    public Type getResponseType() {
        // An empty anonymous TypeToken subclass keeps the type argument, so the returned Type is
        // CompositionResponse of ExecuteMoneyOrderToAccountResponse and not its raw form.
        return new TypeToken<CompositionResponse<ExecuteMoneyOrderToAccountResponse>>() {
        }.getType();
    }
}
