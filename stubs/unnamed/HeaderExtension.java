/*
 * Stand-in for the comet client library's header extension (outside code): puts the given
 * headers on each HTTP exchange of the client; subclasses add their own.
 */
package unnamed;

import java.util.Map;

public class HeaderExtension {
    private final Map<?, ?> headers;
    protected final CometClient client;

    public HeaderExtension(Map headers, CometClient client) {
        this.headers = headers;
        this.client = client;
    }

    public void customize(RequestExchange exchange) {
        if (headers != null) {
            headers.forEach((name, value) -> exchange.setHeader(String.valueOf(name), value == null ? null : String.valueOf(value)));
        }
    }
}
