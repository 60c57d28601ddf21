package unnamed;

/**
 * Callback with a single notification without arguments.
 */
public interface DismissCallback extends RequestListener {

    /**
     * Called when dismissed.
     */
    void onDismissed();
}
