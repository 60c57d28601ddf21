/*
 * Stand-in for the comet client library's session types (outside code): an extension sees each
 * message before it is sent and may change it; returning false drops it.
 */
package unnamed;

public interface CometSession {

    interface Extension {
        boolean onSend(CometMessage.Mutable message);

        class Adapter implements Extension {
            @Override
            public boolean onSend(CometMessage.Mutable message) {
                return true;
            }
        }
    }
}
