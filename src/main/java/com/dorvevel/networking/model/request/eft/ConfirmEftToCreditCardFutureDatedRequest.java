/*
 * Holds the input for confirming a future-dated transfer to a credit card. The caller fills each
 * field through its setter, and Gson then writes the field under the key in its SerializedName
 * annotation, so the Java name never reaches the JSON. getResponseType tells the caller to read
 * the reply as a CompositionResponse wrapping ConfirmEftToCreditCardFutureDatedResponse. The
 * execute request in this package carries a transaction id and a fee instead of the amount, source
 * account, explanation and date held here.
 */
package com.dorvevel.networking.model.request.eft;

import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.dorvevel.networking.model.common.Account;
import com.dorvevel.networking.model.common.Amount;
import com.dorvevel.networking.model.common.Card;
import com.dorvevel.networking.model.common.Identification;
import com.dorvevel.networking.model.common.PaymentType;
import com.dorvevel.networking.model.mbr.TransferSourceTypesEnum;
import com.dorvevel.networking.model.request.CompositionRequest;
import com.dorvevel.networking.model.response.CompositionResponse;
import com.dorvevel.networking.model.response.eft.ConfirmEftToCreditCardFutureDatedResponse;

import java.lang.reflect.Type;
import java.util.Date;

public class ConfirmEftToCreditCardFutureDatedRequest extends CompositionRequest {
    @SerializedName("Amount")
    private Amount amount;
    @SerializedName("Explanation")
    private String explanation;
    @SerializedName("FromAccount")
    private Account fromAccount;
    @SerializedName("PaymentType")
    private PaymentType paymentType;
    @SerializedName("TransferSourceTypes")
    private TransferSourceTypesEnum transferSourceTypes;
    /**
     * A primitive boolean, so if the setter is never called it is still sent as false rather than
     * left out.
     */
    @SerializedName("IsRecordedTransfer")
    private boolean isRecordedTransfer;
    /**
     * Gson writes this using the date settings of the Gson instance that serializes it. A null
     * date is left out unless that instance serializes nulls.
     */
    @SerializedName("Date")
    private Date date;
    @SerializedName("ToCreditCard")
    private Card toCreditCard;
    @SerializedName("BeneficiaryIdentification")
    private Identification beneficiaryIdentification;

    public Amount getAmount() {
        return amount;
    }

    public void setAmount(Amount amount) {
        this.amount = amount;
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

    /**
     * Gson reads and writes the field directly, so the names isRecordedTransfer and
     * setIsRecordedTransfer have no effect on the JSON key.
     */
    public boolean isRecordedTransfer() {
        return isRecordedTransfer;
    }

    public void setIsRecordedTransfer(boolean recordedTransfer) {
        isRecordedTransfer = recordedTransfer;
    }

    public Date getDate() {
        return date;
    }

    public void setDate(Date date) {
        this.date = date;
    }

    public Card getToCreditCard() {
        return toCreditCard;
    }

    public void setToCreditCard(Card toCreditCard) {
        this.toCreditCard = toCreditCard;
    }

    public Identification getBeneficiaryIdentification() {
        return beneficiaryIdentification;
    }

    public void setBeneficiaryIdentification(Identification beneficiaryIdentification) {
        this.beneficiaryIdentification = beneficiaryIdentification;
    }

    /**
     * Each request class returns its own token here, so changing the generic argument changes how
     * the reply is parsed.
     */
    @Override
    public Type getResponseType() {
        return new TypeToken<CompositionResponse<ConfirmEftToCreditCardFutureDatedResponse>>(){}.getType();
    }
}
