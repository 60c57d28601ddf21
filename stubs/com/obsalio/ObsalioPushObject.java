/*
 * Stand-in for the push message object of the bundled push SDK (com.obsalio; see ObsalioError): a
 * push's id, type and its status in the app's inbox (read from the push's "_nm" JSON, whose "pt" is the type
 * and "prms" the app's parameters), and the title, text and link of the notification the SDK shows.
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
    /** What the SDK's notification shows, and the link it opens when tapped. */
    private String title;
    private String text;
    private String deepLink;

    public String getPushId() {
        return pushId;
    }

    public int getPushType() {
        return pushType;
    }

    String getTitle() {
        return title;
    }

    String getText() {
        return text;
    }

    String getDeepLink() {
        return deepLink;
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
