/*
 * Carries one flag from "IsSoftOtpUser" in a package-private field; a missing key reads as false.
 */
package com.dorvevel.networking.model.response.activation;

import com.google.gson.annotations.SerializedName;

public class GetUserOtpTypeResponse {

    @SerializedName(value = "IsSoftOtpUser")
    boolean isSoftOtpUser;

    public boolean isSoftOtpUser() {
        return isSoftOtpUser;
    }

    public void setIsSoftOtpUser(boolean isSoftOtpUser) {
        this.isSoftOtpUser = isSoftOtpUser;
    }
}
