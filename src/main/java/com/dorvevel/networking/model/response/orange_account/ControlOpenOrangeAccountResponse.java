/*
 * Single-flag reply read from PermittedCommunication; the boolean is false both when the server
 * sends false and when the key is missing.
 */
package com.dorvevel.networking.model.response.orange_account;

import com.google.gson.annotations.SerializedName;

public class ControlOpenOrangeAccountResponse {
    @SerializedName("PermittedCommunication")
    private boolean permittedCommunication;

    public boolean isPermittedCommunication() {
        return permittedCommunication;
    }

    public void setPermittedCommunication(boolean permittedCommunication) {
        this.permittedCommunication = permittedCommunication;
    }
}
