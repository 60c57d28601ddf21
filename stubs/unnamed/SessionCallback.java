/*
 * Stand-in for the contactless-payment SDK's remote-session callback: told how a remote session
 * that the app opened ended.
 */
package unnamed;

public interface SessionCallback {
    void onSuccess();

    void onError();

    void onClosed();
}
