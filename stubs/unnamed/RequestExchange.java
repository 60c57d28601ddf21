/*
 * Stand-in for the comet client library's HTTP exchange (outside code): the headers one request
 * to the comet server is sent with.
 */
package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;

public class RequestExchange {
    public final Map<String, String> headers = new LinkedHashMap<>();

    public void setHeader(String name, String value) {
        if (value != null) {
            headers.put(name, value);
        }
    }
}
