/*
 * Request model for confirming a transfer to a debit card. Callers fill it through the setters,
 * Gson writes each field under the JSON key named in its @SerializedName, and getResponseType
 * supplies the generic type for parsing the reply. The class holds no logic of its own: every
 * accessor reads or writes one field directly, with no checks on nulls or on how fields relate.
 * Boolean flags are primitives, so they start false and are still written when never set, unlike
 * unset object fields.
 */
package com.dorvevel.networking.model.request.internal_money_transfer;

import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.dorvevel.networking.model.common.Account;
import com.dorvevel.networking.model.common.Amount;
import com.dorvevel.networking.model.common.Card;
import com.dorvevel.networking.model.common.Identification;
import com.dorvevel.networking.model.common.MailAddress;
import com.dorvevel.networking.model.common.PaymentType;
import com.dorvevel.networking.model.mbr.TransferSourceTypesEnum;
import com.dorvevel.networking.model.request.ConfirmMoneyTransfersWrapperRequest;
import com.dorvevel.networking.model.response.CompositionResponse;
import com.dorvevel.networking.model.response.internal_money_transfer.ConfirmIntTrxToDebitCardResponse;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.Date;

/**
 * Onaylama
 * Request
 */
public class ConfirmIntTrxToDebitCardRequest extends ConfirmMoneyTransfersWrapperRequest implements Serializable {


    /**
     * Object fields such as this one stay null until set, and by default Gson leaves null fields
     * out of the JSON rather than writing null.
     */
    @SerializedName("Amount")
    private Amount amount;

    @SerializedName("BeneficiaryIdentification")
    private Identification beneficiaryIdentification;

    /**
     * Written in whatever date format the Gson instance is configured with; this class does no
     * formatting.
     */
    @SerializedName("Date")
    private Date date;

    @SerializedName("DebitCard")
    private Card debitCard;

    /**
     * Free text passed through unchanged; no length or content limit is applied here.
     */
    @SerializedName("Explanation")
    private String explanation;

    /**
     * To explicitly state that the transaction is a favourite transaction
     */
    @SerializedName("IsFavouriteTransaction")
    private boolean isFavouriteTransaction;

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

    public boolean isNotificationEmailWanted() {
        return isNotificationEmailWanted;
    }

    /**
     * Gson reads the field directly, so the setIs prefix here and the isNotificationEmailWanted
     * getter have no effect on the JSON key.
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

    /**
     * Returns CompositionResponse parameterized with ConfirmIntTrxToDebitCardResponse; the empty
     * anonymous subclass is what lets TypeToken capture that argument at runtime.
     */
    @Override
    public Type getResponseType() {
        return new TypeToken<CompositionResponse<ConfirmIntTrxToDebitCardResponse>>() {
        }.getType();
    }

    public boolean isFavouriteTransaction() {
        return isFavouriteTransaction;
    }

    /**
     * Assigns without this. because the parameter name favouriteTransaction differs from the field
     * name.
     */
    public void setFavouriteTransaction(boolean favouriteTransaction) {
        isFavouriteTransaction = favouriteTransaction;
    }
}
