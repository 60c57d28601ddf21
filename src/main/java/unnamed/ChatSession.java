/*
 * Holds the per-chat state shared by the comet listeners and extensions: the channel set, the
 * transcript position sent on disconnect, the connected flag and the listener.
 */
package unnamed;

import de.greenrobot.event.EventBus;

public final class ChatSession {
    public ChannelSet channel;
    public int transcriptPosition = 0;
    EventBus eventBus = EventBus.getDefault();
    boolean connected = false;
    public final CometClient client;
    ConnectionListener listener;

    public ChatSession(CometClient client, ConnectionListener listener) {
        this.client = client;
        this.listener = listener;
    }
}
