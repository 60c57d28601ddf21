package unnamed;

/**
 * Told when a page of a tabbed transfer screen has nothing to show.
 */
public interface ScreenLifecycleListener {
    void onEmpty();
}
