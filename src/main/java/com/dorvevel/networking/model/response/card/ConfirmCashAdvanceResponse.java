/*
 * Holds the confirmation details of a cash advance: card brand name, card, account, limit,
 * available limit and a TnaMessage text. It adds these to the fields inherited from
 * ConfirmTransactionResponse. Every field is a reference type, so any key missing from the reply
 * reads as null, and each has a getter and setter.
 */
package com.dorvevel.networking.model.response.card;

import com.google.gson.annotations.SerializedName;
import com.dorvevel.networking.model.common.Account;
import com.dorvevel.networking.model.common.Amount;
import com.dorvevel.networking.model.common.Card;
import com.dorvevel.networking.model.response.common.ConfirmTransactionResponse;

public class ConfirmCashAdvanceResponse extends ConfirmTransactionResponse {

    /**
     * Null when the BrandName key is missing; check before display.
     */
    @SerializedName("BrandName")
    private String mBrandName;

    @SerializedName("Card")
    private Card mCard;

    @SerializedName("Account")
    private Account mAccount;

    /**
     * Limit and AvailableLimit are separate Amounts; the reply may carry one without the other.
     */
    @SerializedName("Limit")
    private Amount mLimit;

    @SerializedName("AvailableLimit")
    private Amount mAvailableLimit;

    /**
     * Read from the TnaMessage key as plain text; null if absent.
     */
    @SerializedName("TnaMessage")
    private String mTnaMessage;

    /**
     * Returns null if the Card object was missing from the reply.
     */
    public Card getCard() {
        return mCard;
    }

    public void setCard(Card mCard) {
        this.mCard = mCard;
    }

    public Account getAccount() {
        return mAccount;
    }

    public void setAccount(Account mAccount) {
        this.mAccount = mAccount;
    }

    public Amount getLimit() {
        return mLimit;
    }

    public void setLimit(Amount mLimit) {
        this.mLimit = mLimit;
    }

    public Amount getAvailableLimit() {
        return mAvailableLimit;
    }

    public void setAvailableLimit(Amount mAvailableLimit) {
        this.mAvailableLimit = mAvailableLimit;
    }

    public String getBrandName() {
        return mBrandName;
    }

    public void setBrandName(String mBrandName) {
        this.mBrandName = mBrandName;
    }

    /**
     * The setter sits above its getter here; both work on the same mTnaMessage field.
     */
    public void setTnaMessage(String tnaMessage) {
        mTnaMessage = tnaMessage;
    }

    public String getTnaMessage() {
        return mTnaMessage;
    }

}
