/*
 * Holds one int read from "UserPasswordPeriod"; a missing key leaves 0, and a fractional number
 * makes the decode throw.
 */
package com.dorvevel.networking.model.response.activation;

import com.google.gson.annotations.SerializedName;

public class GetPasswordPeriodResponse {

    @SerializedName("UserPasswordPeriod")
    private int userPasswordPeriod;

    public int getUserPasswordPeriod() {
        return userPasswordPeriod;
    }

    public void setUserPasswordPeriod(int userPasswordPeriod) {
        this.userPasswordPeriod = userPasswordPeriod;
    }
}
