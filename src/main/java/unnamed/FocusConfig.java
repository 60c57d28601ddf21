/*
 * Plain holder for camera focus and related flags. focusIndex defaults to -1 and focusMode
 * defaults to AUTO.
 */
package unnamed;

public final class FocusConfig {
    public int focusIndex = -1;
    boolean meteringEnabled = false;
    boolean sceneMode = false;
    boolean recording = false;
    boolean autoFocus = true;
    private boolean locked = false;
    boolean flashEnabled = false;
    public boolean zoomSupported = false;
    FocusMode focusMode = FocusMode.AUTO;

    public static enum FocusMode {AUTO, CONTINUOUS, INFINITY, MACRO}
}
