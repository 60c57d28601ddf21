/*
 * Composition API request that carries a text message body and a numeric message id. Callers fill
 * both through the setters before sending. getResponseType tells the caller to parse the reply as
 * a CompositionResponse wrapping HCEClientMessageGatewayResponse.
 */
package com.dorvevel.networking.model.request.hce;

import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.dorvevel.networking.model.request.CompositionRequest;
import com.dorvevel.networking.model.response.CompositionResponse;
import com.dorvevel.networking.model.response.hce.HCEClientMessageGatewayResponse;

import java.lang.reflect.Type;

public class HCEClientMessageGatewayCompositionRequest extends CompositionRequest {

    @SerializedName("MessageContent")
    private String messageContent;

    /**
     * A primitive int, so an unset id is serialized as 0 rather than omitted, and 0 cannot be told
     * apart from a real id of zero.
     */
    @SerializedName("MessageID")
    private int messageID;

    public void setMessageContent(String messageContent) {
        this.messageContent = messageContent;
    }

    public void setMessageID(int messageID) {
        this.messageID = messageID;
    }

    public String getMessageContent() {
        return messageContent;
    }

    public int getMessageID() {
        return messageID;
    }

    @Override
    public Type getResponseType() {
        // The generic type is captured through an anonymous subclass so the nested response type
        // survives erasure.
        return new TypeToken<CompositionResponse<HCEClientMessageGatewayResponse>>() {
        }.getType();
    }
}
