/*
 * Carries the fields of an EFT-to-credit-card confirmation call: amount, date, explanation, source
 * account, target card, beneficiary identification, an optional mail address with its notification
 * flag, and a few other flags. Each field is tied to a fixed JSON key by @SerializedName, and
 * getResponseType names CompositionResponse<ConfirmEftToCreditCardResponse> as the type for the
 * reply.
 */
package com.dorvevel.networking.model.request.eft;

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
import com.dorvevel.networking.model.response.eft.ConfirmEftToCreditCardResponse;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.Date;

/**
 * Java serialization of an instance works only if each non-null object in its fields is
 * serializable as well.
 */
public class ConfirmEftToCreditCardRequest extends ConfirmMoneyTransfersWrapperRequest implements Serializable {
    @SerializedName("Amount")
    private Amount amount;

    @SerializedName("Date")
    private Date date;

    @SerializedName("Explanation")
    private String explanation;

    @SerializedName("FromAccount")
    private Account fromAccount;

    @SerializedName("PaymentType")
    private PaymentType paymentType;

    @SerializedName("TransferSourceTypes")
    private TransferSourceTypesEnum transferSourceTypes;

    /**
     * Primitive flags default to false and are always sent. Object fields left unset stay null
     * and, with Gson's default settings, are left out of the JSON.
     */
    @SerializedName("IsRecordedTransfer")
    private boolean isRecordedTransfer;

    /**
     * The target is a single Card object, whereas the account variant uses separate bank, branch
     * and account fields.
     */
    @SerializedName("ToCreditCard")
    private Card toCreditCard;

    /**
     * isNotificationEmailWanted and mailAddress are set independently; no code here checks that an
     * address is present when the flag is true, or clears it when the flag is false.
     */
    @SerializedName("IsNotificationEmailWanted")
    private boolean isNotificationEmailWanted;

    @SerializedName("MailAddress")
    private MailAddress mailAddress;

    @SerializedName("BeneficiaryIdentification")
    private Identification beneficiaryIdentification;

    @SerializedName("IsFavouriteTransaction")
    private boolean isFavouriteTransaction;

    /**
     * The one-line accessors only read and write their fields. Gson works on the fields
     * themselves, so these methods play no part in serialization.
     */
    public Amount getAmount() {return amount;}

    public void setAmount(Amount amount) {this.amount = amount;}

    public Date getDate() {return date;}

    public void setDate(Date date) {this.date = date;}

    public String getExplanation() {return explanation;}

    public void setExplanation(String explanation) {this.explanation = explanation;}

    public Account getFromAccount() {return fromAccount;}

    public void setFromAccount(Account fromAccount) {this.fromAccount = fromAccount;}

    public PaymentType getPaymentType() {return paymentType;}

    public void setPaymentType(PaymentType paymentType) {this.paymentType = paymentType;}

    public TransferSourceTypesEnum getTransferSourceTypes() {return transferSourceTypes;}

    public void setTransferSourceTypes(TransferSourceTypesEnum transferSourceTypes) {this.transferSourceTypes = transferSourceTypes;}

    public boolean isRecordedTransfer() {return isRecordedTransfer;}

    public void setIsRecordedTransfer(boolean recordedTransfer) {isRecordedTransfer = recordedTransfer;}

    public Card getToCreditCard() {return toCreditCard;}

    public void setToCreditCard(Card toCreditCard) {this.toCreditCard = toCreditCard;}

    public boolean isNotificationEmailWanted() {return isNotificationEmailWanted;}

    public void setIsNotificationEmailWanted(boolean notificationEmailWanted) {isNotificationEmailWanted = notificationEmailWanted;}

    public MailAddress getMailAddress() {return mailAddress;}

    public void setMailAddress(MailAddress mailAddress) {this.mailAddress = mailAddress;}

    public Identification getBeneficiaryIdentification() {
        return beneficiaryIdentification;
    }

    public void setBeneficiaryIdentification(Identification beneficiaryIdentification) {
        this.beneficiaryIdentification = beneficiaryIdentification;
    }

    /**
     * The anonymous TypeToken subclass keeps the generic argument that erasure would drop, so the
     * reply can be parsed as the nested ConfirmEftToCreditCardResponse.
     */
    @Override
    public Type getResponseType() {
        return new TypeToken<CompositionResponse<ConfirmEftToCreditCardResponse>>() {
        }.getType();
    }

    public boolean isFavouriteTransaction() {
        return isFavouriteTransaction;
    }

    public void setFavouriteTransaction(boolean favouriteTransaction) {
        isFavouriteTransaction = favouriteTransaction;
    }
}
