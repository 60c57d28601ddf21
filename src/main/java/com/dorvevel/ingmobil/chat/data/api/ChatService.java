package com.dorvevel.ingmobil.chat.data.api;

/**
 * The chat server's API (Retrofit), as ChatManager creates it; it carries the calls its callers
 * make.
 */
public interface ChatService {
}
