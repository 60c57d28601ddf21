/*
 * Mutable Gson model that reads the same JSON keys as AutomaticPaymentAccountListItem, plus an
 * AutomaticPaymentAccountDetail entry held as an AccountListItem. Its accessors keep the m prefix
 * (getmCard, setmCardSurname and so on), so code that moves between the two classes must switch
 * method names. Only the detail field has two accessor pairs.
 */
package com.dorvevel.networking.model.common;

import com.google.gson.annotations.SerializedName;

public class AutomaticPaymentAccountListItemModel {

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
    @SerializedName("AutomaticPaymentSelectedOrNot")
    private AutomaticPaymentSelectedOrNot mAutomaticPaymentSelectedOrNot;
    @SerializedName("AutomaticPaymentOrderPreferenceType")
    private AutomaticPaymentOrderPreferenceType mAutomaticPaymentOrderPreferenceType;
    @SerializedName("Card")
    private Card mCard;
    @SerializedName("CardInfo")
    private CreditCardInfo mCardInfo;
    /**
     * The one key that AutomaticPaymentAccountListItem does not read. It arrives as a full account
     * list item object.
     */
    @SerializedName("AutomaticPaymentAccountDetail")
    private AccountListItem mAccountListItem;




    /**
     * This pair and getmAccountListItem/setmAccountListItem both read and write the single
     * mAccountListItem field, so a value set through either pair is seen by both.
     */
    public AccountListItem getAccountListItem() {
        return mAccountListItem;
    }

    public void setAccountListItem(AccountListItem accountListItem) {
        this.mAccountListItem = accountListItem;
    }

    public AccountListItem getmAccountListItem() {
        return mAccountListItem;
    }

    public void setmAccountListItem(AccountListItem mAccountListItem) {
        this.mAccountListItem = mAccountListItem;
    }

    /**
     * Accessor names keep the field's m prefix; unlike the sibling class, no getCardInfo method
     * exists here.
     */
    public CreditCardInfo getmCardInfo() {
        return mCardInfo;
    }

    public void setmCardInfo(CreditCardInfo mCardInfo) {
        this.mCardInfo = mCardInfo;
    }

    public Card getmCard() {
        return mCard;
    }

    public void setmCard(Card mCard) {
        this.mCard = mCard;
    }

    /**
     * Holds an Account, while the detail field holds an AccountListItem. The two are parsed from
     * different JSON keys and nothing keeps them in step.
     */
    public Account getmAutomaticPaymentAccount() {
        return mAutomaticPaymentAccount;
    }

    public void setmAutomaticPaymentAccount(Account mAutomaticPaymentAccount) {
        this.mAutomaticPaymentAccount = mAutomaticPaymentAccount;
    }

    public String getmCardBrandName() {
        return mCardBrandName;
    }

    public void setmCardBrandName(String mCardBrandName) {
        this.mCardBrandName = mCardBrandName;
    }

    public String getmCardFirstName() {
        return mCardFirstName;
    }

    public void setmCardFirstName(String mCardFirstName) {
        this.mCardFirstName = mCardFirstName;
    }

    public String getmCardSecondName() {
        return mCardSecondName;
    }

    public void setmCardSecondName(String mCardSecondName) {
        this.mCardSecondName = mCardSecondName;
    }

    public String getmCardSurname() {
        return mCardSurname;
    }

    public void setmCardSurname(String mCardSurname) {
        this.mCardSurname = mCardSurname;
    }

    /**
     * Gson fills this by constant name unless an adapter is registered. The setter accepts
     * Undefined, Yes, No or null.
     */
    public AutomaticPaymentSelectedOrNot getmAutomaticPaymentSelectedOrNot() {
        return mAutomaticPaymentSelectedOrNot;
    }

    public void setmAutomaticPaymentSelectedOrNot(AutomaticPaymentSelectedOrNot mAutomaticPaymentSelectedOrNot) {
        this.mAutomaticPaymentSelectedOrNot = mAutomaticPaymentSelectedOrNot;
    }

    public AutomaticPaymentOrderPreferenceType getmAutomaticPaymentOrderPreferenceType() {
        return mAutomaticPaymentOrderPreferenceType;
    }

    public void setmAutomaticPaymentOrderPreferenceType(AutomaticPaymentOrderPreferenceType mAutomaticPaymentOrderPreferenceType) {
        this.mAutomaticPaymentOrderPreferenceType = mAutomaticPaymentOrderPreferenceType;
    }


}
