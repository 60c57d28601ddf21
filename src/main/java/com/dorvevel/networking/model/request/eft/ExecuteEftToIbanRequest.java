/*
 * Holds the inputs for executing an EFT transfer to an IBAN, on top of what
 * BaseExecuteWithRecordNameRequest defines. Gson writes each field under its SerializedName key.
 * The three primitive flags go out as false unless set. getResponseType names
 * CompositionResponse<ExecuteEftToIbanResponse> as the type to parse the reply into.
 */
package com.dorvevel.networking.model.request.eft;

import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.dorvevel.networking.model.common.Fee;
import com.dorvevel.networking.model.common.MailAddress;
import com.dorvevel.networking.model.common.PaymentType;
import com.dorvevel.networking.model.mbr.TransferSourceTypesEnum;
import com.dorvevel.networking.model.response.CompositionResponse;
import com.dorvevel.networking.model.response.eft.ExecuteEftToIbanResponse;

import java.lang.reflect.Type;

public class ExecuteEftToIbanRequest extends BaseExecuteWithRecordNameRequest {

    /**
     * A boxed Long that stays null until set, unlike the boolean flags, which always carry a
     * value.
     */
    @SerializedName("TransactionId")
    private Long transactionId;

    @SerializedName("PaymentType")
    private PaymentType paymentType;

    @SerializedName("Fee")
    private Fee fee;

    /**
     * Sent alongside mailAddress. Setting this flag does not fill in or check the address here, so
     * the caller supplies both.
     */
    @SerializedName("IsNotificationEmailWanted")
    private boolean isNotificationEmailWanted;

    @SerializedName("MailAddress")
    private MailAddress mailAddress;

    @SerializedName("TransferSourceTypes")
    private TransferSourceTypesEnum transferSourceTypes;

    /**
     * Its setter is setIsRecordedTransfer, while the favourite flag below uses
     * setFavouriteTransaction. Both keep their Is-prefixed JSON keys whichever setter name is
     * used.
     */
    @SerializedName("IsRecordedTransfer")
    private boolean isRecordedTransfer;

    @SerializedName("IsFavouriteTransaction")
    private boolean isFavouriteTransaction;

    /**
     * The anonymous TypeToken subclass captures the full generic type at runtime, which a plain
     * class literal would lose to erasure.
     */
    @Override
    public Type getResponseType() {
        return new TypeToken<CompositionResponse<ExecuteEftToIbanResponse>>() {
        }.getType();
    }

    public Fee getFee() {
        return fee;
    }

    public void setFee(Fee fee) {
        this.fee = fee;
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

    public boolean isRecordedTransfer() {
        return isRecordedTransfer;
    }

    public void setIsRecordedTransfer(boolean recordedTransfer) {
        isRecordedTransfer = recordedTransfer;
    }

    public boolean isFavouriteTransaction() {
        return isFavouriteTransaction;
    }

    public void setFavouriteTransaction(boolean favouriteTransaction) {
        isFavouriteTransaction = favouriteTransaction;
    }
}
