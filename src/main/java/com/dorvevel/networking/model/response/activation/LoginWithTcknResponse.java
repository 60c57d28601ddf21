package com.dorvevel.networking.model.response.activation;

import com.google.gson.annotations.SerializedName;

/**
 * The overrides below let callers holding a LoginBaseResponse reach this XID field.
 */
public class LoginWithTcknResponse extends LoginBaseResponse {
    @SerializedName("XID")
    private String xid;

    @Override
    public String getXid() {
        return xid;
    }

    @Override
    public void setXid(String value) {
        xid = value;
    }

}
