package unnamed;

import com.dorvevel.ingmobil.chat.data.api.pojo.ChatException;

/**
 * The Class ChatExceptionEvent.
 */
public final class ChatExceptionEvent {

    /** The chat exception. */
    private final ChatException chatException;

    /**
     * Instantiates a new chat exception event.
     *
     * @param chatException the chat exception
     */
    public ChatExceptionEvent(final ChatException chatException) {
        super();
        // ChatEventHandler always builds this from a ChatException with two empty strings, so its
        // content does not tell failures apart.
        this.chatException = chatException;
    }

    /**
     * Gets the chat exception.
     *
     * @return the chat exception
     */
    public final ChatException getChatException() {
        return chatException;
    }

    /* (non-Javadoc)
     * @see java.lang.Object#toString()
     */
    @Override
    public final String toString() {
        final StringBuilder builder = new StringBuilder();
        builder.append(getClass().getName()).append("@").append(hashCode()).append("[");
        builder.append("chatException=").append(chatException);
        builder.append("]");
        return builder.toString();
    }
}
