/*
 * Callbacks a chat session uses to report connection changes and incoming messages.
 */
package unnamed;

public interface ConnectionListener {
    void onConnected();
    void onDisconnected();
    void onMessage(CometMessage message);
}
