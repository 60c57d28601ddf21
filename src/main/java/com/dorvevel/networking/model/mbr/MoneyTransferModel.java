/*
 * Collects a money transfer's amount, date, explanation, source account, payment type and transfer
 * source, plus a recorded-transfer flag, each mapped by Gson to its SerializedName key. The
 * setters let code build an instance field by field, and Gson writes and reads each field under
 * its annotated key.
 */
package com.dorvevel.networking.model.mbr;

import com.google.gson.annotations.SerializedName;
import com.dorvevel.networking.model.common.Account;
import com.dorvevel.networking.model.common.Amount;
import com.dorvevel.networking.model.common.PaymentType;

import java.util.Date;

public class MoneyTransferModel {


    @SerializedName("Amount")
    private Amount amount;

    /**
     * Gson writes and reads java.util.Date with the date format set on its builder, or with a
     * locale-dependent default if none is set, so the text form of this field depends on how Gson
     * is configured.
     */
    @SerializedName("Date")
    private Date date;

    @SerializedName("Explanation")
    private String explanation;

    @SerializedName("FromAccount")
    private Account fromAccount;

    @SerializedName("IsRecordedTransfer")
    private boolean isRecordedTransfer;

    @SerializedName("PaymentType")
    private PaymentType paymentType;

    @SerializedName("TransferSourceTypes")
    private TransferSourceTypesEnum transferSourceTypes;


    public Amount getAmount() {
        return this.amount;
    }

    public void setAmount(Amount amount) {
        this.amount = amount;
    }

    public Date getDate() {
        return this.date;
    }

    public void setDate(Date date) {
        this.date = date;
    }

    public String getExplanation() {
        return this.explanation;
    }

    public void setExplanation(String explanation) {
        this.explanation = explanation;
    }

    public Account getFromAccount() {
        return this.fromAccount;
    }

    public void setFromAccount(Account fromAccount) {
        this.fromAccount = fromAccount;
    }

    public PaymentType getPaymentType() {
        return this.paymentType;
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
     * This setter is named setIsRecordedTransfer, so JavaBeans tools that expect
     * setRecordedTransfer to pair with isRecordedTransfer will not treat the property as writable.
     */
    public void setIsRecordedTransfer(boolean recordedTransfer) {
        isRecordedTransfer = recordedTransfer;
    }
}
