/*
 * Carries the card, phone number, citizen number and customer number for the instant-password
 * entry step, serialized by Gson under the annotated keys, and every field has both a getter and a
 * setter. getResponseType tells the caller to parse the reply as a CompositionResponse wrapping an
 * InstantPasswordEntryResponse.
 */
package com.dorvevel.networking.model.request.activation;

import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.dorvevel.networking.model.common.Card;
import com.dorvevel.networking.model.common.PhoneNumber;
import com.dorvevel.networking.model.request.CompositionRequest;
import com.dorvevel.networking.model.response.CompositionResponse;
import com.dorvevel.networking.model.response.activation.InstantPasswordEntryResponse;

import java.lang.reflect.Type;

public class InstantPasswordEntryRequest extends CompositionRequest {

    @SerializedName("Card")
    private Card mCard;

    @SerializedName("PhoneNumber")
    private PhoneNumber mPhoneNumber;

    @SerializedName("CitizenNumber")
    private String mCitizenNumber;

    /**
     * CustomerNo is a primitive long, so it is sent as 0 when never set, while the object fields
     * start as null.
     */
    @SerializedName("CustomerNo")
    private long mCustomerNo;

    public Card getCard() {
        return mCard;
    }

    public void setCard(Card card) {
        mCard = card;
    }

    public PhoneNumber getPhoneNumber() {
        return mPhoneNumber;
    }

    public void setPhoneNumber(PhoneNumber phoneNumber) {
        mPhoneNumber = phoneNumber;
    }

    @Override
    public Type getResponseType() {
        // The anonymous subclass is needed because TypeToken's no-argument constructor is
        // protected.
        return new TypeToken<CompositionResponse<InstantPasswordEntryResponse>>() {
        }.getType();
    }

    public String getCitizenNumber() {
        return mCitizenNumber;
    }

    public void setCitizenNumber(String citizenNumber) {
        mCitizenNumber = citizenNumber;
    }

    public long getCustomerNo() {
        return mCustomerNo;
    }

    public void setCustomerNo(long customerNo) {
        mCustomerNo = customerNo;
    }

}
