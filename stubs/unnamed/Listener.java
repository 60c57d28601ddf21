/*
 * Stand-in for the comet client library's listener types (the live chat's CometD-style client,
 * outside code under names no served package carries): a channel's listener, and the one that
 * gets each message the channel receives.
 */
package unnamed;

public interface Listener {

    interface ChannelListener extends Listener {
    }

    interface MessageListener extends ChannelListener {
        void onMessage(CometMessage message);
    }
}
