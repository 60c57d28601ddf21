/*
 * Carries an SMS one-time code and the id of the transaction it confirms, and names
 * CompositionResponse<ConfirmTransactionAuthenticationSmsOtpResponse> as the reply type.
 */
package com.dorvevel.networking.model.request.common;

import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.dorvevel.networking.model.request.CompositionRequest;
import com.dorvevel.networking.model.response.CompositionResponse;
import com.dorvevel.networking.model.response.common.ConfirmTransactionAuthenticationSmsOtpResponse;

import java.lang.reflect.Type;

/**
 * Sms token confirmation için servis
 */

public class ConfirmTransactionAuthenticationSmsOtpRequest extends CompositionRequest {

    //SMS OTP sent by the system to the customer’s phone.
    @SerializedName("SmsOtp")
    private String smsOtp;

    /**
     * As a primitive long, this field is still written when it was never set, and then it is sent
     * as 0.
     */
    @SerializedName("TransactionId")
    private long transactionId;

    public String getSmsOtp() {
        return smsOtp;
    }

    public void setSmsOtp(String smsOtp) {
        this.smsOtp = smsOtp;
    }

    public long getTransactionId() {
        return transactionId;
    }

    public void setTransactionId(long transactionId) {
        this.transactionId = transactionId;
    }

    @Override
    public Type getResponseType() {
        // The anonymous TypeToken subclass keeps the nested generic argument past erasure, so the
        // reply can be parsed into the specific response type.
        return new TypeToken<CompositionResponse<ConfirmTransactionAuthenticationSmsOtpResponse>>() {
        }.getType();
    }
}
