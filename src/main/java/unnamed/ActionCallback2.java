package unnamed;

/**
 * Request listener that also receives a single onAction call when triggered.
 */
public interface ActionCallback2 extends RequestListener {
    void onAction();
}
