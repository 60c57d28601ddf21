/*
 * Holds only the BaseSessionToken string, which is null when absent; it does not extend
 * HibritResponse, so it keeps no header.
 */
package com.dorvevel.networking.model.response.hybrid;

import com.google.gson.annotations.SerializedName;

public class HibritStartActivationResponse {

    @SerializedName("BaseSessionToken")
    private String BaseSessionToken;


    public String getBaseSessionToken() {
        return BaseSessionToken;
    }

}
