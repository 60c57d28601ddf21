/*
 * Changes which account pays a credit card automatically. The request carries the card, the paying
 * account, a selected-or-not flag and an order preference, and Gson writes each one under its
 * annotated key. Getters and setters only store and return references. getResponseType binds the
 * call to ExecuteCreditCardSettingsAutomaticPaymentAccountResponse inside CompositionResponse.
 */
package com.dorvevel.networking.model.request.card;

import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.dorvevel.networking.model.common.Account;
import com.dorvevel.networking.model.common.AutomaticPaymentOrderPreferenceType;
import com.dorvevel.networking.model.common.AutomaticPaymentSelectedOrNot;
import com.dorvevel.networking.model.common.Card;
import com.dorvevel.networking.model.request.CompositionRequest;
import com.dorvevel.networking.model.response.CompositionResponse;
import com.dorvevel.networking.model.response.card.ExecuteCreditCardSettingsAutomaticPaymentAccountResponse;

import java.lang.reflect.Type;

/**
 * Otomatik Ödeme Alması İstenilen Hesap
 */
public class ExecuteCreditCardSettingsAutomaticPaymentAccountRequest extends CompositionRequest {

    @SerializedName("Card")
    private Card mCard;
    /**
     * The field mAccount maps to the key AutomaticPaymentAccount, so look for that key, not
     * Account, in the JSON body.
     */
    @SerializedName("AutomaticPaymentAccount")
    private Account mAccount;
    @SerializedName("AutomaticPaymentSelectedOrNot")
    private AutomaticPaymentSelectedOrNot mAutomaticPaymentSelectedOrNot;
    /**
     * The key is PaymentPreference, much shorter than the field and type name
     * AutomaticPaymentOrderPreferenceType. The getter and setter keep the long name, so only this
     * annotation fixes what the server sees.
     */
    @SerializedName("PaymentPreference")
    private AutomaticPaymentOrderPreferenceType mAutomaticPaymentOrderPreferenceType;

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

    public AutomaticPaymentSelectedOrNot getAutomaticPaymentSelectedOrNot() {
        return mAutomaticPaymentSelectedOrNot;
    }

    public void setAutomaticPaymentSelectedOrNot(AutomaticPaymentSelectedOrNot mAutomaticPaymentSelectedOrNot) {
        this.mAutomaticPaymentSelectedOrNot = mAutomaticPaymentSelectedOrNot;
    }

    public AutomaticPaymentOrderPreferenceType getAutomaticPaymentOrderPreferenceType() {
        return mAutomaticPaymentOrderPreferenceType;
    }

    public void setAutomaticPaymentOrderPreferenceType(AutomaticPaymentOrderPreferenceType mAutomaticPaymentOrderPreferenceType) {
        this.mAutomaticPaymentOrderPreferenceType = mAutomaticPaymentOrderPreferenceType;
    }

    @Override
    public Type getResponseType() {
        // The anonymous TypeToken subclass keeps the generic argument, so the wrapped reply type
        // can be parsed.
        return new TypeToken<CompositionResponse<ExecuteCreditCardSettingsAutomaticPaymentAccountResponse>>() {
        }.getType();
    }
}
