/*
 * Receives notice that a camera preview has started, then its preview frames.
 */
package unnamed;

public interface PreviewCallback {
    void onStarted();

    void onFrame(PreviewFrame previewFrame);
}
