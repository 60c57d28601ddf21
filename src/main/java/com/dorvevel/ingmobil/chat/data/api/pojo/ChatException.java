package com.dorvevel.ingmobil.chat.data.api.pojo;

/**
 * A failure of the live chat (the chat server's calls or the comet handshake), written from its
 * callers: its message and a code ("412", the exception's name, "HandshakeException", or empty).
 */
public final class ChatException extends Exception {
    private final String code;

    public ChatException(String message, String code) {
        super(message);
        this.code = code;
    }

    public String getCode() {
        return code;
    }
}
