/*
 * Holds the fields for confirming an instant password, and Gson serializes each one under the JSON
 * key in its @SerializedName annotation. A caller fills the fields through the setters. The
 * request layer then calls getResponseType to learn how to parse the reply, which is a
 * CompositionResponse wrapping an InstantPasswordConfirmResponse. Only Card, Pin, CustomerNo and
 * PhoneNumber have getters; every other field can be written but not read back from outside.
 */
package com.dorvevel.networking.model.request.activation;

import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.dorvevel.networking.model.common.Card;
import com.dorvevel.networking.model.common.PhoneNumber;
import com.dorvevel.networking.model.request.CompositionRequest;
import com.dorvevel.networking.model.response.CompositionResponse;
import com.dorvevel.networking.model.response.activation.InstantPasswordConfirmResponse;

import java.lang.reflect.Type;

public class InstantPasswordConfirmRequest extends CompositionRequest {

    @SerializedName("Card")
    private Card mCard;

    /**
     * Primitive fields such as this int can never be null, so an unset one still holds 0 or false,
     * and that value is what gets serialized.
     */
    @SerializedName("CardCustomerNumber")
    private int mCardCustomerNumber;

    @SerializedName("PhoneNumber")
    private PhoneNumber mPhoneNumber;

    @SerializedName("CustomerNo")
    private long mCustomerNo;

    @SerializedName("Pin")
    private String mPin;

    /**
     * The two index fields and the two value fields go out as four separate keys, and nothing here
     * checks that they are set together.
     */
    @SerializedName("MotherMaidenNameIndex1")
    private int mMotherMaidenNameIndex1;

    @SerializedName("MotherMaidenNameIndex2")
    private int mMotherMaidenNameIndex2;

    @SerializedName("MotherMaidenNameValue1")
    private String mMotherMaidenNameValue1;

    @SerializedName("MotherMaidenNameValue2")
    private String mMotherMaidenNameValue2;

    @SerializedName("UserId")
    private String mUserId;

    @SerializedName("BlockageControl")
    private int mBlockageControl;

    @SerializedName("UserCodeExists")
    private boolean mUserCodeExists;

    @SerializedName("TransactionId")
    private long mTransactionId;

    public Card getCard() {
        return mCard;
    }

    public void setCard(Card card) {
        mCard = card;
    }

    public String getPin() {
        return mPin;
    }

    public void setPin(String pin) {
        mPin = pin;
    }

    public long getCustomerNo() {
        return mCustomerNo;
    }

    public void setCustomerNo(long customerNo) {
        mCustomerNo = customerNo;
    }

    public void setCardCustomerNumber(int cardCustomerNumber) {
        mCardCustomerNumber = cardCustomerNumber;
    }

    public PhoneNumber getPhoneNumber() {
        return mPhoneNumber;
    }

    public void setPhoneNumber(PhoneNumber phoneNumber) {
        mPhoneNumber = phoneNumber;
    }

    @Override
    public Type getResponseType() {
        // The empty braces make an anonymous TypeToken subclass, which keeps the generic argument
        // at runtime so the parser can build the nested response type.
        return new TypeToken<CompositionResponse<InstantPasswordConfirmResponse>>() {
        }.getType();
    }

    /**
     * Setters named with the m prefix still write the same fields; the JSON key comes from the
     * annotation, not from the method or field name.
     */
    public void setmUserId(String mUserId) {
        this.mUserId = mUserId;
    }

    public void setmMotherMaidenNameIndex1(int mMotherMaidenNameIndex1) {
        this.mMotherMaidenNameIndex1 = mMotherMaidenNameIndex1;
    }

    public void setmMotherMaidenNameIndex2(int mMotherMaidenNameIndex2) {
        this.mMotherMaidenNameIndex2 = mMotherMaidenNameIndex2;
    }

    public void setmMotherMaidenNameValue1(String mMotherMaidenNameValue1) {
        this.mMotherMaidenNameValue1 = mMotherMaidenNameValue1;
    }

    public void setmMotherMaidenNameValue2(String mMotherMaidenNameValue2) {
        this.mMotherMaidenNameValue2 = mMotherMaidenNameValue2;
    }

    public void setmUserCodeExists(boolean mUserCodeExists) {
        this.mUserCodeExists = mUserCodeExists;
    }

    public void setmBlockageControl(int mBlockageControl) {
        this.mBlockageControl = mBlockageControl;
    }

    public void setTransactionId(long mTransactionId) {
        this.mTransactionId = mTransactionId;
    }
}
