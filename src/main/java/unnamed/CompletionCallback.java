package unnamed;

/**
 * Callback whose only method of its own, onDone, carries no result.
 */
public interface CompletionCallback extends RequestListener {
    /**
     * Called when the associated request completes.
     */
    void onDone();
}
