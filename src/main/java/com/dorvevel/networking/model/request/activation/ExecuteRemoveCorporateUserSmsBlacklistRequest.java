/*
 * Request model with two mother maiden name values, a transaction id and an SMS OTP, each under
 * its JSON key. Like ConfirmRemoveCorporateUserSmsBlacklistRequest, it returns null from
 * getResponseType.
 */
package com.dorvevel.networking.model.request.activation;

import com.google.gson.annotations.SerializedName;
import com.dorvevel.networking.model.request.CompositionRequest;

import java.lang.reflect.Type;

/**
 * A model class for "ExecuteRemoveCorporateUserSmsBlacklist" request.
 *
 */
public class ExecuteRemoveCorporateUserSmsBlacklistRequest extends CompositionRequest {

    @SerializedName("MotherMaidenNameValue1")
    private String mMotherMaidenNameValue1;
    @SerializedName("MotherMaidenNameValue2")
    private String mMotherMaidenNameValue2;
    /**
     * A long that stays 0 until setTransactionId is called.
     */
    @SerializedName("TransactionId")
    private long mTransactionId;
    /**
     * Held as a long, so the OTP goes out as a JSON number; an OTP with leading zeros, for example
     * 0123, would be sent as 123.
     */
    @SerializedName("SmsOtp")
    private long mSmsOtp;

    public String getMotherMaidenNameValue1() {
        return mMotherMaidenNameValue1;
    }

    public void setMotherMaidenNameValue1(String value) {
        mMotherMaidenNameValue1 = value;
    }

    public String getMotherMaidenNameValue2() {
        return mMotherMaidenNameValue2;
    }

    public void setMotherMaidenNameValue2(String value) {
        mMotherMaidenNameValue2 = value;
    }

    public long getTransactionId() {
        return mTransactionId;
    }

    public void setTransactionId(long value) {
        mTransactionId = value;
    }

    public long getSmsOtp() {
        return mSmsOtp;
    }

    public void setSmsOtp(long value) {
        mSmsOtp = value;
    }

    @Override
    public Type getResponseType() {
        return null;
    }
}
