/*
 * Holds the single value Gson reads from the pKeyEncr key of the reply, with one getter and one
 * setter.
 */
package com.dorvevel.networking.model.response.activation;

import com.google.gson.annotations.SerializedName;

public class PinActivationResponse {
    @SerializedName("pKeyEncr")
    private String mKeyEncr;

    public String getKeyEncr() {
        return mKeyEncr;
    }

    public void setKeyEncr(String keyEncr) {
        mKeyEncr = keyEncr;
    }
}
