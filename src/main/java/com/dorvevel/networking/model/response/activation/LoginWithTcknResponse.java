package com.dorvevel.networking.model.response.activation;

/**
 * The overrides below hand on to the XID field that LoginBaseResponse parses.
 */
public class LoginWithTcknResponse extends LoginBaseResponse {

    @Override
    public String getXid() {
        return super.getXid();
    }

    @Override
    public void setXid(String value) {
        super.setXid(value);
    }

}
