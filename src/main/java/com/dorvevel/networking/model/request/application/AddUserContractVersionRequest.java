package com.dorvevel.networking.model.request.application;

import com.dorvevel.networking.model.mbr.ApplicationTextSubTypeEnum;
import com.dorvevel.networking.model.request.CompositionRequest;
import com.google.gson.annotations.SerializedName;

/**
 * A request body the backend exchanges under these keys.
 */
public class AddUserContractVersionRequest extends CompositionRequest {

    @SerializedName("SubType")
    private ApplicationTextSubTypeEnum subType;

    @SerializedName("Version")
    private int version;

    public ApplicationTextSubTypeEnum getSubType() {
        return subType;
    }

    public void setSubType(ApplicationTextSubTypeEnum subType) {
        this.subType = subType;
    }

    public int getVersion() {
        return version;
    }

    public void setVersion(int version) {
        this.version = version;
    }
}
