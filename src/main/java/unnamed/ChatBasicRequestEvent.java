package unnamed;

import java.util.Map;

/**
 * The Class ChatBasicRequestEvent.
 */
public final class ChatBasicRequestEvent {

    /** The verbose. */
    private final boolean verbose;
    
    /** The params. */
    private final Map<String, String> params;

    /**
     * Instantiates a new chat basic request event.
     *
     * @param params the params
     */
    public ChatBasicRequestEvent(final Map<String, String> params) {
        super();
        // verbose is always true. Neither field has a getter, and ChatEventHandler reads neither.
        this.verbose = true;
        // The map is kept by reference, so later changes by the caller show up in toString.
        this.params = params;
    }

    /* (non-Javadoc)
     * @see java.lang.Object#toString()
     */
    @Override
    public final String toString() {
        final StringBuilder builder = new StringBuilder();
        builder.append(getClass().getName()).append("@").append(hashCode()).append("[");
        builder.append("verbose=").append(verbose);
        builder.append(",params=").append(params);
        builder.append("]");
        return builder.toString();
    }
}
