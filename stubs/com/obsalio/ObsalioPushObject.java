/*
 * Stand-in for the push message object of the bundled push SDK (com.obsalio; see ObsalioError): a
 * push's id, type and its status in the app's inbox (read from the push's "_nm" JSON, whose "pt" is the type
 * and "prms" the app's parameters).
 */
package com.obsalio;

import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ObsalioPushObject implements Serializable {
    private String pushId;
    @SerializedName("pt")
    private int pushType;
    private int inboxStatus;
    @SerializedName("prms")
    private JsonObject params;

    public String getPushId() {
        return pushId;
    }

    public int getPushType() {
        return pushType;
    }

    public JsonObject getParams() {
        return params;
    }

    public int getInboxStatus() {
        return inboxStatus;
    }

    void setInboxStatus(int inboxStatus) {
        this.inboxStatus = inboxStatus;
    }
}
