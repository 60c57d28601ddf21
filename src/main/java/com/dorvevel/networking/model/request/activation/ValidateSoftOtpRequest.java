/*
 * Sends a soft OTP for validation under the SoftOtp key, the same key LoginBaseRequest uses.
 */
package com.dorvevel.networking.model.request.activation;

import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.dorvevel.networking.model.request.CompositionRequest;
import com.dorvevel.networking.model.response.activation.ValidateSoftOtpResponse;

import java.lang.reflect.Type;

public class ValidateSoftOtpRequest extends CompositionRequest {
    @SerializedName("SoftOtp")
    private String softOtp;

    public String getSoftOtp() {
        return this.softOtp;
    }

    public void setSoftOtp(String softOtp) {
        this.softOtp = softOtp;
    }

    @Override
    public Type getResponseType() {
        // The reply type is ValidateSoftOtpResponse directly rather than one wrapped in a
        // CompositionResponse, so the parser reads that shape at the top level.
        return new TypeToken<ValidateSoftOtpResponse>() {
        }.getType();
    }
}
