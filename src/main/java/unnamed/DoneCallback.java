/*
 * Callback interface with a single completion method, onDone2.
 */
package unnamed;

public interface DoneCallback {
    void onDone2();
}
