/*
 * Callbacks for chat typing, disconnection and new transcript entries.
 */
package com.dorvevel.ingmobil.activity.chat.fragment;

public interface ChatEventListener {

    public void onTypingStarted(String agent);
    public void onDisconnect();
    public void onTranscriptAdded();
}
