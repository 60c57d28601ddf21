/*
 * Request body carrying one code under the key Otp, with the reply read as a HibritResponse around
 * HibritValidateSmsOtpResponse.
 */
package com.dorvevel.networking.model.request.hybrid;

import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.dorvevel.networking.model.response.hybrid.HibritResponse;
import com.dorvevel.networking.model.response.hybrid.HibritValidateSmsOtpResponse;

import java.lang.reflect.Type;

public class HibritValidateSmsOtpRequest extends HibritRequest {

    /**
     * Null until setmOtp is called; with no getter, only serialization reads it.
     */
    @SerializedName("Otp")
    private String mOtp = null;

    public void setmOtp(String mOtp) {
        this.mOtp = mOtp;
    }

    @Override
    public Type getResponseType() {
        return new TypeToken<HibritResponse<HibritValidateSmsOtpResponse>>() {
        }.getType();
    }

}
