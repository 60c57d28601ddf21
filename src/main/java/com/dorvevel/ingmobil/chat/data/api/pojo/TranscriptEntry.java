package com.dorvevel.ingmobil.chat.data.api.pojo;

/**
 * One entry of a chat transcript, as TranscriptEntryAdapter reads and writes it.
 */
public final class TranscriptEntry {
    private final ChatEvent chatEvent;
    private final String nickname;
    private final String text;
    private final String partyId;
    private final ChatPartyType chatPartyType;
    private final String messageId;

    public TranscriptEntry(ChatEvent chatEvent, String nickname, String text, String partyId, ChatPartyType chatPartyType, String messageId) {
        this.chatEvent = chatEvent;
        this.nickname = nickname;
        this.text = text;
        this.partyId = partyId;
        this.chatPartyType = chatPartyType;
        this.messageId = messageId;
    }

    public ChatEvent getChatEvent() {
        return chatEvent;
    }

    public String getNickname() {
        return nickname;
    }

    public String getText() {
        return text;
    }

    public String getPartyId() {
        return partyId;
    }

    public ChatPartyType getChatPartyType() {
        return chatPartyType;
    }

    public String getMessageId() {
        return messageId;
    }
}
