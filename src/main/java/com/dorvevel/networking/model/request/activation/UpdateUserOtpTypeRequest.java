/*
 * Changes the user's OTP type by sending an OTPTypeEnum value under the OTPType key. How that enum
 * is turned into JSON is left to Gson and to the enum's own annotations.
 */
package com.dorvevel.networking.model.request.activation;

import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.dorvevel.networking.model.request.CompositionRequest;
import com.dorvevel.networking.model.response.CompositionResponse;
import com.dorvevel.networking.model.sas.OTPTypeEnum;

import java.lang.reflect.Type;

public class UpdateUserOtpTypeRequest extends CompositionRequest {

    @SerializedName("OTPType")
    private OTPTypeEnum mOtpType;

    public OTPTypeEnum getOtpType() {
        return mOtpType;
    }

    public void setOtpType(OTPTypeEnum otpType) {
        mOtpType = otpType;
    }

    @Override
    public Type getResponseType() {
        // This is a raw CompositionResponse, so no payload class is named for the reply.
        return new TypeToken<CompositionResponse>() {}.getType();
    }
}
