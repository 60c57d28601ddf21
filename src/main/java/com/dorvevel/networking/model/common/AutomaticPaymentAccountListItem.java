/*
 * Mutable Gson model of one automatic payment list item: an automatic payment account, the card
 * brand and holder name parts, the card and its card info, and two enum choices. Every field has a
 * getter and a setter, so an item can be parsed from JSON and then edited.
 * AutomaticPaymentAccountListItemModel reads the same JSON keys and adds an
 * AutomaticPaymentAccountDetail entry.
 */
package com.dorvevel.networking.model.common;

import com.google.gson.annotations.SerializedName;

public class AutomaticPaymentAccountListItem {
    @SerializedName("AutomaticPaymentAccount")
    private Account mAutomaticPaymentAccount;
    @SerializedName("CardBrandName")
    private String mCardBrandName;
    @SerializedName("CardFirstName")
    private String mCardFirstName;
    @SerializedName("CardSecondName")
    private String mCardSecondName;
    @SerializedName("CardSurname")
    private String mCardSurname;
    /**
     * Unless a custom adapter is registered, Gson matches this by constant name (Undefined, Yes or
     * No), not by the integer code the enum stores. An unknown name leaves it null.
     */
    @SerializedName("AutomaticPaymentSelectedOrNot")
    private AutomaticPaymentSelectedOrNot mAutomaticPaymentSelectedOrNot;
    /**
     * The same name-based mapping applies here, so the JSON must hold Undefined, All or Min.
     */
    @SerializedName("AutomaticPaymentOrderPreferenceType")
    private AutomaticPaymentOrderPreferenceType mAutomaticPaymentOrderPreferenceType;
    /**
     * Card and CardInfo arrive as two separate objects, and setting one through its setter does
     * not update the other.
     */
    @SerializedName("Card")
    private Card mCard;
    @SerializedName("CardInfo")
    private CreditCardInfo mCardInfo;

    public CreditCardInfo getCardInfo() {
        return mCardInfo;
    }

    public void setCardInfo(CreditCardInfo cardInfo) {
        this.mCardInfo = cardInfo;
    }

    public Card getCard() {
        return mCard;
    }

    public void setCard(Card card) {
        mCard = card;
    }

    public Account getAutomaticPaymentAccount() {
        return mAutomaticPaymentAccount;
    }

    public void setAutomaticPaymentAccount(Account automaticPaymentAccount) {
        this.mAutomaticPaymentAccount = automaticPaymentAccount;
    }


    public String getCardBrandName() {
        return mCardBrandName;
    }

    public void setCardBrandName(String cardBrandName) {
        this.mCardBrandName = cardBrandName;
    }

    public String getCardFirstName() {
        return mCardFirstName;
    }

    public void setCardFirstName(String cardFirstName) {
        this.mCardFirstName = cardFirstName;
    }

    public String getCardSecondName() {
        return mCardSecondName;
    }

    public void setCardSecondName(String cardSecondName) {
        this.mCardSecondName = cardSecondName;
    }

    public String getCardSurname() {
        return mCardSurname;
    }

    public void setCardSurname(String cardSurname) {
        this.mCardSurname = cardSurname;
    }

    public AutomaticPaymentSelectedOrNot getAutomaticPaymentSelectedOrNot() {
        return mAutomaticPaymentSelectedOrNot;
    }

    public void setAutomaticPaymentSelectedOrNot(AutomaticPaymentSelectedOrNot automaticPaymentSelectedOrNot) {
        this.mAutomaticPaymentSelectedOrNot = automaticPaymentSelectedOrNot;
    }

    public AutomaticPaymentOrderPreferenceType getAutomaticPaymentOrderPreferenceType() {
        return mAutomaticPaymentOrderPreferenceType;
    }

    public void setAutomaticPaymentOrderPreferenceType(AutomaticPaymentOrderPreferenceType automaticPaymentOrderPreferenceType) {
        this.mAutomaticPaymentOrderPreferenceType = automaticPaymentOrderPreferenceType;
    }


}
