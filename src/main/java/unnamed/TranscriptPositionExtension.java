/*
 * Comet extension that writes the session's transcript position, as a string, into the data of
 * each outgoing disconnect message.
 */
package unnamed;

import java.util.Map;

public final class TranscriptPositionExtension extends CometSession.Extension.Adapter {
    final ChatSession session;

    public TranscriptPositionExtension(ChatSession session) {
        this.session = session;
    }

    // attaches the current transcript position to disconnect requests
    @Override
    public final boolean onSend(CometMessage.Mutable message) {
        if ("/meta/disconnect".equals(message.getChannel())) {
            // This expects a disconnect message to already carry a data map; every message,
            // changed or not, continues.
            Map data = message.getData();
            data.put("transcriptPosition", Integer.toString(session.transcriptPosition));
        }
        return true;
    }
}
