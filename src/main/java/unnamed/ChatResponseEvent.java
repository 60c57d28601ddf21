package unnamed;

import com.dorvevel.ingmobil.chat.data.api.pojo.ChatResponse;

/**
 * The Class ChatResponseEvent.
 */
public final class ChatResponseEvent {

    /** The chat response. */
    private final ChatResponse chatResponse;
    
    /** The type. */
    private final EventType type;

    
    /**
     * Instantiates a new chat response event.
     *
     * @param chatResponse the chat response
     * @param type the type
     */
    public ChatResponseEvent(final ChatResponse chatResponse, final EventType type) {
        super();
        // This may be null when the HTTP reply had no body.
        this.chatResponse = chatResponse;
        // type names the request this reply answers. Subscribers branch on it because all replies
        // share one event class.
        this.type = type;
    }

    /**
     * Gets the chat response (ChatCometController shows its transcript).
     *
     * @return the chat response, null when the reply had no body
     */
    public final ChatResponse getChatResponse() {
        return chatResponse;
    }

    /**
     * Gets the type.
     *
     * @return the type
     */
    public final EventType getType() {
        return type;
    }

    /* (non-Javadoc)
     * @see java.lang.Object#toString()
     */
    @Override
    public final String toString() {
        final StringBuilder builder = new StringBuilder();
        builder.append(getClass().getName()).append("@").append(hashCode()).append("[");
        // type is not included in this output.
        builder.append("chatResponse=").append(chatResponse);
        builder.append("]");
        return builder.toString();
    }

    /**
     * The Enum EventType.
     */
    public enum EventType {
        
        /** The start. */
        START,
        
        /** The send. */
        SEND,
        
        /** The refresh. */
        REFRESH,
        
        /** The start typing. */
        START_TYPING,
        
        /** The stop typing. */
        STOP_TYPING,
        
        /** The disconnect. */
        DISCONNECT
    }
}
