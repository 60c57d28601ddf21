package unnamed;

/**
 * The Class StopTypingEvent.
 */
public final class StopTypingEvent {
	
	/** The service id. */
	public final String serviceId;
    
    /** The verbose. */
    public final boolean verbose;
    
    /**
     * Instantiates a new stop typing event.
     *
     * @param serviceId the service id
     */
    public StopTypingEvent(final String serviceId) {
        super();
        // serviceId is stored as given and passed to chatService.stopTyping with verbose.
        this.serviceId = serviceId;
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
        builder.append(",verbose=").append(verbose);
        builder.append("]");
        return builder.toString();
    }
}
