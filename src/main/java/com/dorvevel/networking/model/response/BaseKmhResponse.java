/*
 * Read-only overdraft fields, a flag and a message, which Gson fills from OverdraftFlag and
 * OverdraftMessage, with a missing flag reading as false.
 */
package com.dorvevel.networking.model.response;

import com.google.gson.annotations.SerializedName;

public class BaseKmhResponse {
    @SerializedName("OverdraftFlag")
    private boolean overdraftFlag;

    @SerializedName("OverdraftMessage")
    private String overdraftMessage;

    public boolean isOverdraftFlag() {
        return overdraftFlag;
    }

    public String getOverdraftMessage() {
        return overdraftMessage;
    }
}
