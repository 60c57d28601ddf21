package unnamed;

/**
 * Listener interface for receiving a string result or a cancellation.
 */
public interface ResultListener {
    /**
     * Callback of the result data
     * @param result Result of the method.
     */
    void onResult(final String result);

    /**
     * Called when the operation is cancelled.
     */
    void onCancel();
}
