package unnamed;

import com.dorvevel.ingmobil.chat.data.api.pojo.ChatBasicResponse;

/**
 * The Class ChatBasicResponseEvent.
 */
public final class ChatBasicResponseEvent {
    
    /** The chat basic response. */
    private final ChatBasicResponse chatBasicResponse;

    /**
     * Instantiates a new chat basic response event.
     *
     * @param chatBasicResponse the chat basic response
     */
    public ChatBasicResponseEvent(final ChatBasicResponse chatBasicResponse) {
        super();
        // ChatEventHandler posts this only after checking that the body and its id are non-null.
        // Other callers get no such check.
        this.chatBasicResponse = chatBasicResponse;
    }

    /**
     * Gets the chat basic response.
     *
     * @return the chat basic response
     */
    public final ChatBasicResponse getChatBasicResponse() {
        return chatBasicResponse;
    }

    /* (non-Javadoc)
     * @see java.lang.Object#toString()
     */
    @Override
    public final String toString() {
        final StringBuilder builder = new StringBuilder();
        // The class does not override hashCode, so the value printed is the identity hash.
        builder.append(getClass().getName()).append("@").append(hashCode()).append("[");
        builder.append("chatBasicResponse=").append(chatBasicResponse);
        builder.append("]");
        return builder.toString();
    }

}
