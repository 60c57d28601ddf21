package com.dorvevel.networking.model.request.qr;

import com.dorvevel.networking.model.request.activation.LoginBaseRequest;
import com.google.gson.annotations.SerializedName;

/**
 * A login from the QR screen, by customer number.
 * Gson also writes the inherited LoginType, Pin, BJSI and SoftOtp keys of LoginBaseRequest.
 */
public class QRLoginRequest extends LoginBaseRequest {

    @SerializedName("UserId")
    private String userId;

    @SerializedName("IsRememberMeChecked")
    private boolean rememberMeChecked;

    @SerializedName("HasHceSupport")
    private boolean hasHceSupport;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public boolean isRememberMeChecked() {
        return rememberMeChecked;
    }

    public void setRememberMeChecked(boolean rememberMeChecked) {
        this.rememberMeChecked = rememberMeChecked;
    }

    public boolean getHasHceSupport() {
        return hasHceSupport;
    }

    public void setHasHceSupport(boolean hasHceSupport) {
        this.hasHceSupport = hasHceSupport;
    }
}
