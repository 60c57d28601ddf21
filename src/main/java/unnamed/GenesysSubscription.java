/*
 * Runs in a channel batch after a successful handshake. It adds a listener on /_genesys that
 * forwards each message to the session's listener.
 */
package unnamed;

final class GenesysSubscription implements Runnable {
    final ChatSession session;


    GenesysSubscription(ChatSession session) {
        this.session = session;
    }

    @Override
    public final void run() {
        session.channel.getChannel("/_genesys").addListener(new Listener.MessageListener() {

            @Override
            public final void onMessage(CometMessage message) {
                session.listener.onMessage(message);
            }
        });
    }
}
