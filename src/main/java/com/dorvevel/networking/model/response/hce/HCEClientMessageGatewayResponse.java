/*
 * Read-only message holder: text from MessageContent and an int id from MessageID, which reads 0
 * when the key is missing.
 */
package com.dorvevel.networking.model.response.hce;

import com.google.gson.annotations.SerializedName;

public class HCEClientMessageGatewayResponse {

    @SerializedName("MessageContent")
    private String messageContent;

    @SerializedName("MessageID")
    private int messageID;

    public String getMessageContent() {
        return messageContent;
    }

    public int getMessageID() {
        return messageID;
    }

}
