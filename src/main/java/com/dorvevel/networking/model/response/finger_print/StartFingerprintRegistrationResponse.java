/*
 * Holds three values mapped from lower-camel-case JSON keys: a lifetime in milliseconds, a
 * description and a status code.
 */
package com.dorvevel.networking.model.response.finger_print;

import com.google.gson.annotations.SerializedName;

public class StartFingerprintRegistrationResponse {

    /**
     * As an int it tops out at 2,147,483,647 ms, about 24.8 days; a larger JSON number fails to
     * parse.
     */
    @SerializedName("lifetimeMillis")
    private int mLifetimeMillis;
    @SerializedName("description")
    private String mDescription;

    /**
     * Reads 0 when the key is absent.
     */
    @SerializedName("statusCode")
    private int mStatusCode;

    public int getStatusCode() {
        return mStatusCode;
    }

    public void setStatusCode(int statusCode) {
        this.mStatusCode = statusCode;
    }

    public int getLifetimeMillis() {
        return mLifetimeMillis;
    }

    public void setLifetimeMillis(int lifetimeMillis) {
        this.mLifetimeMillis = lifetimeMillis;
    }

    public String getDescription() {
        return mDescription;
    }

    public void setDescription(String description) {
        this.mDescription = description;
    }
}
