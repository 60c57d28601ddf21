/*
 * Request model for confirming a transfer to an IBAN, built by callers through setters and
 * serialized by Gson under the keys given in each @SerializedName. Besides amount, source account
 * and notification settings, it carries a destination IBAN, a start and end date pair, a favourite
 * flag and an order number. The class holds no logic: accessors just read or write fields.
 * getResponseType names the generic reply type so the caller can parse
 * CompositionResponse<ConfirmInternalMoneyTransferToIbanResponse>.
 */
package com.dorvevel.networking.model.request.internal_money_transfer;

import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.dorvevel.networking.model.common.Account;
import com.dorvevel.networking.model.common.Amount;
import com.dorvevel.networking.model.common.IBAN;
import com.dorvevel.networking.model.common.MailAddress;
import com.dorvevel.networking.model.common.PaymentType;
import com.dorvevel.networking.model.mbr.TransferSourceTypesEnum;
import com.dorvevel.networking.model.request.ConfirmMoneyTransfersWrapperRequest;
import com.dorvevel.networking.model.response.CompositionResponse;
import com.dorvevel.networking.model.response.internal_money_transfer.ConfirmInternalMoneyTransferToIbanResponse;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.Date;

public class ConfirmInternalMoneyTransferToIbanRequest extends ConfirmMoneyTransfersWrapperRequest
        implements Serializable {

    @SerializedName("Amount")
    private Amount amount;

    /**
     * Transfer date, serialized with the date format of whatever Gson instance the caller uses.
     */
    @SerializedName("Date")
    private Date date;

    @SerializedName("EndingDate")
    private Date endingDate;

    @SerializedName("Explanation")
    private String explanation;

    @SerializedName("FromAccount")
    private Account fromAccount;

    /**
     * The Java field is named iban but the JSON key is IBAN. Renaming the field leaves the wire
     * name alone as long as the annotation stays.
     */
    @SerializedName("IBAN")
    private IBAN iban;

    /**
     * Primitive boolean that starts false, so a request never marked as favourite still sends
     * IsFavouriteTransaction as false.
     */
    @SerializedName("IsFavouriteTransaction")
    private boolean isFavouriteTransaction;

    @SerializedName("IsNotificationEmailWanted")
    private boolean isNotificationEmailWanted;

    @SerializedName("IsRecordedTransfer")
    private boolean isRecordedTransfer;

    @SerializedName("MailAddress")
    private MailAddress mailAddress;

    /**
     * Kept as a String, so Gson writes it quoted and any leading zeros or non-digit characters
     * pass through unchanged.
     */
    @SerializedName("OrderNumber")
    private String orderNumber;

    @SerializedName("PaymentType")
    private PaymentType paymentType;

    /**
     * StartingDate and EndingDate are independent fields; neither setter looks at the other, so no
     * ordering between them is enforced here.
     */
    @SerializedName("StartingDate")
    private Date startingDate;

    @SerializedName("TransferSourceTypes")
    private TransferSourceTypesEnum transferSourceTypes;

    public IBAN getIban() {
        return iban;
    }

    /**
     * Stores the given IBAN reference as is, so later changes to that object show up in this
     * request.
     */
    public void setIban(IBAN iban) {
        this.iban = iban;
    }

    public boolean isNotificationEmailWanted() {
        return isNotificationEmailWanted;
    }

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
        // An anonymous TypeToken subclass keeps the reply type argument that a plain class literal
        // would lose to erasure.
        return new TypeToken<CompositionResponse<ConfirmInternalMoneyTransferToIbanResponse>>() {
        }.getType();
    }

    public boolean isFavouriteTransaction() {
        return isFavouriteTransaction;
    }

    public void setFavouriteTransaction(boolean favouriteTransaction) {
        // Assigns the bare field name because the parameter is called favouriteTransaction, so
        // nothing is shadowed.
        isFavouriteTransaction = favouriteTransaction;
    }

    public String getOrderNumber() {
        return orderNumber;
    }

    public void setOrderNumber(String orderNumber) {
        this.orderNumber = orderNumber;
    }
}
