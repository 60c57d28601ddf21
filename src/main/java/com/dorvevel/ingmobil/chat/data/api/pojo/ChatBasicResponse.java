package com.dorvevel.ingmobil.chat.data.api.pojo;

/**
 * The chat server's answer to a basic chat request, written from its caller ChatEventHandler: the
 * id of the chat it opened.
 */
public final class ChatBasicResponse {
    private String id;

    public String getId() {
        return id;
    }

    @Override
    public String toString() {
        return "ChatBasicResponse[id=" + id + "]";
    }
}
