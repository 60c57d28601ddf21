/*
 * Decoded reply describing a Card, customer and card-customer numbers, a user code with an exists
 * flag, a blockage control value, an index list, a transaction id and a user id. Most fields have
 * only getters, so their values come from Gson's reflection alone. Only the card and customer
 * number also have setters.
 */
package com.dorvevel.networking.model.response.activation;

import com.google.gson.annotations.SerializedName;
import com.dorvevel.networking.model.common.Card;

import java.util.List;

public class InstantPasswordEntryResponse {

    @SerializedName(value = "Card")
    private Card mCard;

    /**
     * In an int field, a JSON number with a fraction or outside the int range makes Gson throw
     * JsonSyntaxException, and the whole reply fails.
     */
    @SerializedName(value = "CustomerNo")
    private int mCustomerNo;

    @SerializedName(value = "CardCustomerNo")
    private int mCardCustomerNo;

    @SerializedName(value = "UserCode")
    private String mUserCode;

    /**
     * Primitive boolean, so a missing key reads as false, the same as an explicit false.
     */
    @SerializedName(value = "UserCodeExists")
    private boolean mUserCodeExists;

    /**
     * Kept as a raw int with no meaning attached here; a missing key reads as 0.
     */
    @SerializedName(value = "BlockageControl")
    private int mBlockageControl;

    /**
     * Declared as List<Integer>, so Gson fills it with an ArrayList; it is null when the key is
     * absent.
     */
    @SerializedName(value = "MotherMaidenIndexList")
    private List<Integer> motherMaidenIndexList;

    @SerializedName(value = "TransactionId")
    private long mTransactionId;

    @SerializedName(value = "UserId")
    private String mUserId;


    public Card getCard() {
        return mCard;
    }

    public void setCard(Card mCard) {
        this.mCard = mCard;
    }

    public int getCustomerNo() {
        return mCustomerNo;
    }

    public void setCustomerNo(int mCustomerNo) {
        this.mCustomerNo = mCustomerNo;
    }

    public int getCardCustomerNo() {
        return mCardCustomerNo;
    }

    public boolean ismUserCodeExists() {
        return mUserCodeExists;
    }

    public String getmUserCode() {
        return mUserCode;
    }

    public int getmBlockageControl() {
        return mBlockageControl;
    }

    public List<Integer> getMotherMaidenIndexList() {
        return motherMaidenIndexList;
    }

    public long getTransactionId() {
        return mTransactionId;
    }

    public String getUserId() {
        return mUserId;
    }
}
