package unnamed;

/**
 * The Class DisconnectEvent.
 */
public final class DisconnectEvent {
	
	/** The service id. */
	public final String serviceId;
    
    /** The verbose. */
    public final boolean verbose;

    /**
     * Instantiates a new disconnect event.
     *
     * @param serviceId the service id
     */
    public DisconnectEvent(final String serviceId) {
        super();
        this.serviceId = serviceId;
        // verbose is always true and is forwarded to chatService.disconnect with serviceId.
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
