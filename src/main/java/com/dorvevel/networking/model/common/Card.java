/*
 * Carries a card number and card type for JSON, plus a local encrypted flag.
 */
package com.dorvevel.networking.model.common;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Card implements Serializable {
    @SerializedName("CardNumber")
    private String cardNumber;
    @SerializedName("CardType")
    private CardType cardType;
    /**
     * Has no annotation, so Gson uses the field name itself as the key; it starts false.
     */
    private boolean isEncrypted = false;

    public String getCardNumber() {
        return cardNumber;
    }

    public void setCardNumber(String cardNumber) {
        // Strips every space, so "1234 5678" becomes "12345678"; a null argument throws
        // NullPointerException, and values Gson writes straight into the field bypass this.
        this.cardNumber = cardNumber.replaceAll(" ", "");
    }

    public CardType getCardType() {
        return cardType;
    }

    public void setCardType(CardType cardType) {
        this.cardType = cardType;
    }

    public boolean isEncrypted() {
        return isEncrypted;
    }

    public void setIsEncrypted(boolean isEncrypted) {
        this.isEncrypted = isEncrypted;
    }
}
