package com.dorvevel.networking.model.request.qr;

import com.dorvevel.networking.model.request.CompositionRequest;
import com.google.gson.annotations.SerializedName;

/**
 * A request body the backend exchanges under these keys.
 */
public class QRLoginRequest extends CompositionRequest {

    @SerializedName("LoginType")
    private String loginType;

    @SerializedName("UserId")
    private String userId;

    @SerializedName("HasHceSupport")
    private boolean hasHceSupport;

    @SerializedName("SoftOtp")
    private String softOtp;

    public String getLoginType() {
        return loginType;
    }

    public void setLoginType(String loginType) {
        this.loginType = loginType;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public boolean getHasHceSupport() {
        return hasHceSupport;
    }

    public void setHasHceSupport(boolean hasHceSupport) {
        this.hasHceSupport = hasHceSupport;
    }

    public String getSoftOtp() {
        return softOtp;
    }

    public void setSoftOtp(String softOtp) {
        this.softOtp = softOtp;
    }
}
