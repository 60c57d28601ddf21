package unnamed;

/**
 * Callback for acknowledged requests.
 */
public interface AcknowledgeCallback extends RequestListener {

    /**
     * Message that indicates the acknowledgement is complete.
     */
    void onAcknowledged();
}
