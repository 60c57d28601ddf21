/*
 * Stand-in for the comet client library's message (outside code): one Bayeux message, its
 * fields as the server sent them (channel, successful, error, data, advice ...); a failed
 * exchange carries the exception under "exception".
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

public class CometMessage extends HashMap<String, Object> {

    public String getChannel() {
        return (String) get("channel");
    }

    public boolean isSuccessful() {
        return Boolean.TRUE.equals(get("successful"));
    }

    public String getErrorMessage() {
        Object error = get("error");
        return error == null ? null : error.toString();
    }

    @SuppressWarnings("unchecked")
    public Map<String, Object> getData() {
        Object data = get("data");
        if (!(data instanceof Map)) {
            data = new HashMap<String, Object>();
            put("data", data);
        }
        return (Map<String, Object>) data;
    }

    /** A message being sent, which the session's extensions may change. */
    public static class Mutable extends CometMessage {
    }
}
