package unnamed;

/**
 * Callback with a single notification without arguments.
 */
public interface RefreshCallback extends RequestListener {

    /**
     * Called on refresh.
     */
    void onRefresh();
}
