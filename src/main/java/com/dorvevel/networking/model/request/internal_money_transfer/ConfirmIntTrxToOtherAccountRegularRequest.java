/*
 * Request model for confirming a regular transfer to another account. Alongside the usual amount,
 * source and notification fields, it carries a start date, an end date and a destination account.
 * It extends CompositionRequest directly and, unlike the other confirm requests here, does not
 * itself declare Serializable, so any Java serialization depends on the superclass. Each accessor
 * reads or writes one field, and getResponseType hands the caller the reply type
 * CompositionResponse<ConfirmIntTrxToOtherAccountRegularResponse> for Gson parsing.
 */
package com.dorvevel.networking.model.request.internal_money_transfer;

import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.dorvevel.networking.model.common.Account;
import com.dorvevel.networking.model.common.Amount;
import com.dorvevel.networking.model.common.MailAddress;
import com.dorvevel.networking.model.common.PaymentType;
import com.dorvevel.networking.model.mbr.TransferSourceTypesEnum;
import com.dorvevel.networking.model.request.CompositionRequest;
import com.dorvevel.networking.model.response.CompositionResponse;
import com.dorvevel.networking.model.response.internal_money_transfer.ConfirmIntTrxToOtherAccountRegularResponse;

import java.lang.reflect.Type;
import java.util.Date;

public class ConfirmIntTrxToOtherAccountRegularRequest extends CompositionRequest {

    @SerializedName("Amount")
    private Amount amount;

    /**
     * Three Date fields are carried here: Date, StartingDate and EndingDate. Nothing in this class
     * checks that the start precedes the end or that any of them is set.
     */
    @SerializedName("Date")
    private Date date;

    @SerializedName("EndingDate")
    private Date endingDate;

    @SerializedName("Explanation")
    private String explanation;

    /**
     * Primitive flags default to false and are always present in the JSON, whereas Gson's default
     * settings leave out unset object fields.
     */
    @SerializedName("IsNotificationEmailWanted")
    private boolean isNotificationEmailWanted;

    @SerializedName("IsRecordedTransfer")
    private boolean isRecordedTransfer;

    @SerializedName("MailAddress")
    private MailAddress mailAddress;

    @SerializedName("FromAccount")
    private Account fromAccount;

    @SerializedName("PaymentType")
    private PaymentType paymentType;

    @SerializedName("StartingDate")
    private Date startingDate;

    /**
     * Destination account, while fromAccount holds the source. Both setters store the given
     * reference without copying or comparing, so the two can point at the same Account object.
     */
    @SerializedName("ToAccount")
    private Account toAccount;

    @SerializedName("TransferSourceTypes")
    private TransferSourceTypesEnum transferSourceTypes;

    public Account getToAccount() {
        return toAccount;
    }

    public void setToAccount(Account toAccount) {
        this.toAccount = toAccount;
    }

    public boolean isNotificationEmailWanted() {
        return isNotificationEmailWanted;
    }

    /**
     * Serialization goes through the field, so renaming this setter or its getter would not change
     * the JSON key.
     */
    public void setIsNotificationEmailWanted(boolean isNotificationEmailWanted) {
        this.isNotificationEmailWanted = isNotificationEmailWanted;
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

    public Amount getAmount() {
        return amount;
    }

    public void setAmount(Amount amount) {
        this.amount = amount;
    }

    public Date getDate() {
        return date;
    }

    public void setDate(Date date) {
        this.date = date;
    }

    public String getExplanation() {
        return explanation;
    }

    public void setExplanation(String explanation) {
        this.explanation = explanation;
    }

    public Account getFromAccount() {
        return fromAccount;
    }

    public void setFromAccount(Account fromAccount) {
        this.fromAccount = fromAccount;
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

    public void setIsRecordedTransfer(boolean isRecordedTransfer) {
        this.isRecordedTransfer = isRecordedTransfer;
    }

    @Override
    public Type getResponseType() {
        // The anonymous subclass body is needed so TypeToken can read the full parameterized reply
        // type at runtime.
        return new TypeToken<CompositionResponse<ConfirmIntTrxToOtherAccountRegularResponse>>() {
        }.getType();
    }
}
