/*
 * Carries a refresh request's arguments as public mutable fields with no constructor, so the
 * sender sets each field before posting. Unset fields keep Java defaults: null ids and messages,
 * position 0 and verbose false, unlike the other events, which fix verbose to true.
 */
package unnamed;

/**
 * The Class RefreshEvent.
 */
public final class RefreshEvent {
    
    /** The service id. */
    public String serviceId;
    
    /** The transcript position. */
    public int transcriptPosition;
    
    /** The message. */
    public String message;
    
    /** The verbose. */
    public boolean verbose;

    /* (non-Javadoc)
     * @see java.lang.Object#toString()
     */
    @Override
    public final String toString() {
        // Builds a debug string from all four fields, for example
        // name@hash[serviceId=null,transcriptPosition=0,message=null,verbose=false] for a fresh
        // event.
        final StringBuilder builder = new StringBuilder();
        builder.append(getClass().getName()).append("@").append(hashCode()).append("[");
        builder.append("serviceId=").append(serviceId);
        builder.append(",transcriptPosition=").append(transcriptPosition);
        builder.append(",message=").append(message);
        builder.append(",verbose=").append(verbose);
        builder.append("]");
        return builder.toString();
    }
}
