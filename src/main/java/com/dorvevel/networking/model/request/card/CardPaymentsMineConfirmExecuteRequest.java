/*
 * Confirm request for a card payment that carries the card, source account, amount and record
 * options under Gson keys. It expects CompositionResponse<CardPaymentMineConfirmExecuteResponse>.
 * setFromAccount fills two keys at once, and there is no separate setter for the second account
 * key.
 */
package com.dorvevel.networking.model.request.card;

import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.dorvevel.networking.model.common.Account;
import com.dorvevel.networking.model.common.Amount;
import com.dorvevel.networking.model.common.Card;
import com.dorvevel.networking.model.request.CompositionRequest;
import com.dorvevel.networking.model.response.CompositionResponse;
import com.dorvevel.networking.model.response.card.CardPaymentMineConfirmExecuteResponse;

import java.lang.reflect.Type;

public class CardPaymentsMineConfirmExecuteRequest extends CompositionRequest {

    @SerializedName("Card")
    private Card card;
    @SerializedName("FromAccount")
    private Account fromAccount;

    @SerializedName("Amount")
    private Amount amount;
    /**
     * A String, not a boolean, so the caller decides the exact text that is sent. Null when never
     * set.
     */
    @SerializedName("IsRecordedTransfer")
    private String IsRecordedTransfer;
    @SerializedName("RecordName")
    private String RecordName;
    /**
     * Has no setter of its own; setFromAccount assigns it. As a result FromAccount and Account
     * always hold the same object in the payload.
     */
    @SerializedName("Account")
    private Account account;

    public void setCard(Card card) {
        this.card = card;
    }

    public void setFromAccount(Account fromAccount) {
        this.fromAccount = fromAccount;
        this.account = fromAccount;
    }

    public void setAmount(Amount amount) {
        this.amount = amount;
    }

    public void setIsRecordedTransfer(String isRecordedTransfer) {
        this.IsRecordedTransfer = isRecordedTransfer;
    }

    public void setRecordName(String recordName) {
        this.RecordName = recordName;
    }

    @Override
    public Type getResponseType() {
        return new TypeToken<CompositionResponse<CardPaymentMineConfirmExecuteResponse>>() {
        }.getType();
    }
}
