package com.dorvevel.ingmobil.chat.data.api.pojo;

/**
 * The kind of a chat transcript entry, as the chat server names it.
 */
public enum ChatEvent {
    ParticipantJoined,
    ParticipantLeft,
    Message,
    TypingStarted,
    TypingStopped,
    Notice
}
