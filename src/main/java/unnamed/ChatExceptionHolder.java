package unnamed;

import com.dorvevel.ingmobil.chat.data.api.pojo.ChatException;

/**
 * The Class ChatExceptionHolder.
 */
public final class ChatExceptionHolder {
	
    /** The chat exception. */
    private final ChatException chatException;

    /**
     * Instantiates a new chat exception holder.
     *
     * @param chatException the chat exception
     */
    public ChatExceptionHolder(final ChatException chatException) {
        super();
        // EventBus delivers by event class, so even though this holds the same data as
        // ChatExceptionEvent, a subscriber to one does not receive the other.
        this.chatException = chatException;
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

	/**
	 * Gets the chat exception.
	 *
	 * @return the chat exception
	 */
	public final ChatException getChatException() {
		return chatException;
	}
}
