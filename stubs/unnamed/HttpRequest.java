/*
 * Stand-in for the contactless-payment SDK's outgoing request: a form whose parameters the
 * engine adds one by one.
 */
package unnamed;

public interface HttpRequest {
    void addParameter(String param, String value);
}
