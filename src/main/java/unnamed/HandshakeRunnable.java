/*
 * Wires a chat session to the comet meta channels. On success, the handshake listener adds the
 * /_genesys subscription. On failure it posts a ChatException on the event bus, coded 412 when a
 * ProtocolException's message contains 412, and then batches a disconnect. The connect listener
 * compares each result with session.connected and calls onConnected or onDisconnected on a change.
 * A successful disconnect clears that flag.
 */
package unnamed;

import com.dorvevel.ingmobil.activity.chat.fragment.ChatConnectionFragment;
import com.dorvevel.ingmobil.chat.data.api.pojo.ChatException;

import java.net.ProtocolException;

public final class HandshakeRunnable implements Runnable {
    final ChatSession session;

    public HandshakeRunnable(ChatSession session) {
        this.session = session;
    }

    @Override
    public final void run() {
        session.channel.getChannel("/meta/handshake").addListener((Listener.ChannelListener) new Listener.MessageListener() {

            @Override
            public final void onMessage(CometMessage message) {
                if (message.isSuccessful()) {
                    Log.info("Handshake successful, adding subs.");
                    session.channel.batch(new GenesysSubscription(session));
                    // The return keeps a successful handshake from reaching the warning and the
                    // disconnect below.
                    return;
                } else if (message.get("exception") instanceof ProtocolException) {
                    ProtocolException e = (ProtocolException) message.get("exception");
                    // indexOf >= 0 accepts "412" anywhere in the message, including at the
                    // first character.
                    if (e != null && e.getMessage() != null && e.getMessage().indexOf("412") >= 0) {
                        ChatException chatException = new ChatException(e.getMessage(), "412");
                        session.eventBus.post(new ChatExceptionHolder(chatException));
                    } else {
                        // For any other protocol error, the exception's string form becomes the
                        // code.
                        session.eventBus.post(new ChatExceptionHolder(new ChatException(e.getMessage(), String.valueOf(e))));
                    }
                } else {
                    ChatException chatException = new ChatException(message.getErrorMessage(), "HandshakeException");
                    session.eventBus.post(new ChatExceptionHolder(chatException));
                }
                // Every failure branch ends here, so any unsuccessful handshake is logged and
                // followed by a disconnect.
                Log.warn("Handshake did not succeed: " + message.getErrorMessage());
                session.channel.batch(new ChannelSet.DisconnectTask(session.channel));
            }
        });
        session.channel.getChannel("/meta/connect").addListener((Listener.ChannelListener) new Listener.MessageListener() {

            @Override
            public final void onMessage(CometMessage message) {
                ChannelSet channel = session.channel;
                // Connect results that arrive once the channel set is disconnected are dropped, so
                // they cannot fire callbacks.
                if (channel.isDisconnected()) {
                    return;
                }
                // Only changes fire callbacks. False then true calls onConnected, true then false
                // calls onDisconnected, and two results of the same kind in a row call neither.
                boolean wasConnected = session.connected;
                session.connected = message.isSuccessful();
                if (!wasConnected && session.connected) {
                    session.listener.onConnected();
                    ChatConnectionFragment.setContinueChat(true);
                } else if (wasConnected && !session.connected) {
                    session.listener.onDisconnected();
                }
            }
        });
        session.channel.getChannel("/meta/disconnect").addListener((Listener.ChannelListener) new Listener.MessageListener() {

            @Override
            public final void onMessage(CometMessage message) {
                // A failed disconnect leaves the flag unchanged.
                if (message.isSuccessful()) {
                    session.connected = false;
                }
            }
        });
    }
}
