package com.dorvevel.networking.model.request.activation;

import com.dorvevel.networking.model.request.CompositionRequest;
import com.google.gson.annotations.SerializedName;

/**
 * A request body the backend exchanges under these keys.
 */
public class PreRegisterBaseRequest extends CompositionRequest {

    @SerializedName("IsCustomer")
    private int isCustomer;

    public int getIsCustomer() {
        return isCustomer;
    }

    public void setIsCustomer(int isCustomer) {
        this.isCustomer = isCustomer;
    }
}
