/*
 * Request model carrying one SoftOtp string and naming InsertSoftOtpResponse as the payload of its
 * CompositionResponse reply.
 */
package com.dorvevel.networking.model.request.activation;

import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.dorvevel.networking.model.request.CompositionRequest;
import com.dorvevel.networking.model.response.CompositionResponse;
import com.dorvevel.networking.model.response.activation.InsertSoftOtpResponse;

import java.lang.reflect.Type;

public class InsertSoftOtpRequest extends CompositionRequest {

    /**
     * Sent unchanged under SoftOtp. It is null until setSoftOtp is called, and nothing here checks
     * its length or content.
     */
    @SerializedName("SoftOtp")
    private String softOtp;

    public String getSoftOtp() {
        return softOtp;
    }

    public void setSoftOtp(String softOtp) {
        this.softOtp = softOtp;
    }

    @Override
    public Type getResponseType() {
        return new TypeToken<CompositionResponse<InsertSoftOtpResponse>>() {
        }.getType();
    }
}
