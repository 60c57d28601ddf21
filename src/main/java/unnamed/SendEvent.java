package unnamed;

/**
 * The Class SendEvent.
 */
public final class SendEvent {
	
	/** The service id. */
	public final String serviceId;
    
    /** The message. */
    public final String message;
    
    /** The verbose. */
    public final boolean verbose;

    /**
     * Instantiates a new send event.
     *
     * @param serviceId the service id
     * @param message the message
     */
    public SendEvent(final String serviceId, final String message) {
        super();
        this.serviceId = serviceId;
        // message is stored as given, so null or empty text is forwarded to chatService.send
        // unchanged.
        this.message = message;
        // verbose is always true for this event.
        this.verbose = true;
    }

    /* (non-Javadoc)
     * @see java.lang.Object#toString()
     */
    @Override
    public final String toString() {
        final StringBuilder builder = new StringBuilder();
        builder.append(getClass().getName()).append("@").append(hashCode()).append("[");
        builder.append("serviceId=").append(serviceId);
        builder.append(",message=").append(message);
        builder.append(",verbose=").append(verbose);
        builder.append("]");
        return builder.toString();
    }
}
