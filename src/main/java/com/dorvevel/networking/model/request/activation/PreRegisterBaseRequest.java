package com.dorvevel.networking.model.request.activation;

import com.dorvevel.networking.model.request.CompositionRequest;
import com.google.gson.annotations.SerializedName;

/**
 * A request body the backend exchanges under these keys.
 */
public class PreRegisterBaseRequest extends CompositionRequest {

    @SerializedName("IsCustomer")
    private int isCustomer;

    @SerializedName("ClientTime")
    private String clientTime;

    @SerializedName("Pin")
    private String pin;

    public void setClientTime(String clientTime) {
        this.clientTime = clientTime;
    }

    public void setPin(String pin) {
        this.pin = pin;
    }

    public int getIsCustomer() {
        return isCustomer;
    }

    public void setIsCustomer(int isCustomer) {
        this.isCustomer = isCustomer;
    }
}
