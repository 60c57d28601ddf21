/*
 * Adds one completion signal, onCompleted, to the RequestListener hooks.
 */
package unnamed;

public interface ApiCompletionCallback extends RequestListener {
    void onCompleted();
}
