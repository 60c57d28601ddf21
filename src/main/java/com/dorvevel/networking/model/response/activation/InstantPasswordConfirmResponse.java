/*
 * Holds two strings decoded from "UserId" and "GeneratedPsw"; Gson writes both fields directly by
 * reflection, and a missing key leaves a field null.
 */
package com.dorvevel.networking.model.response.activation;

import com.google.gson.annotations.SerializedName;

public class InstantPasswordConfirmResponse {

    @SerializedName(value = "UserId")
    private String mUserId;

    @SerializedName(value = "GeneratedPsw")
    private String mGeneratedPsw;

    public String getUserId() {
        return mUserId;
    }

    public void setUserId(String mUserId) {
        this.mUserId = mUserId;
    }

}
