package com.dorvevel.ingmobil.chat.data.api.pojo;

import java.util.List;

/**
 * The chat server's answer, on the HTTP calls (ChatService) and in the comet channel's messages,
 * written from its callers: the chat's service id, whether it has ended, the transcript position
 * after its last entry and the entries up to it that the answer shows (TranscriptEntryAdapter
 * reads each).
 */
public final class ChatResponse {
    private String serviceId;
    private boolean chatEnded;
    private int transcriptPosition;
    private List<TranscriptEntry> transcriptToShow;

    public String getServiceId() {
        return serviceId;
    }

    public boolean isChatEnded() {
        return chatEnded;
    }

    public int getTranscriptPosition() {
        return transcriptPosition;
    }

    public List<TranscriptEntry> getTranscriptToShow() {
        return transcriptToShow;
    }

    @Override
    public String toString() {
        return "ChatResponse[serviceId=" + serviceId + ",chatEnded=" + chatEnded + ",transcriptPosition=" + transcriptPosition + "]";
    }
}
