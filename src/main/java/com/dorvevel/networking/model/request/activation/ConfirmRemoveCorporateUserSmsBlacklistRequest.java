/*
 * Request model carrying a phone number, a TCKN string and a customer number under their JSON
 * keys. Unlike its neighbours it imports no TypeToken, and its getResponseType gives no response
 * type.
 */
package com.dorvevel.networking.model.request.activation;

import com.google.gson.annotations.SerializedName;
import com.dorvevel.networking.model.common.PhoneNumber;
import com.dorvevel.networking.model.request.CompositionRequest;

import java.lang.reflect.Type;

/**
 * A model class for "ConfirmRemoveCorporateUserSmsBlacklist" request.
 *
 */
public class ConfirmRemoveCorporateUserSmsBlacklistRequest extends CompositionRequest {

    @SerializedName("PhoneNumber")
    private PhoneNumber mPhoneNumber;
    @SerializedName("TCKN")
    private String mTckn;
    /**
     * This is a primitive long, so an unset value is sent as 0.
     */
    @SerializedName("CustomerNo")
    private long mCustomerNo;

    public PhoneNumber getPhoneNumber() {
        return mPhoneNumber;
    }

    public void setPhoneNumber(PhoneNumber value) {
        mPhoneNumber = value;
    }

    public String getTckn() {
        return mTckn;
    }

    public void setTckn(String value) {
        mTckn = value;
    }

    public long getCustomerNo() {
        return mCustomerNo;
    }

    public void setCustomerNo(long value) {
        mCustomerNo = value;
    }

    @Override
    public Type getResponseType() {
        // Returns null instead of a TypeToken-built type.
        return null;
    }
}
