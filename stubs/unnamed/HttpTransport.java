/*
 * Stand-in for the contactless-payment SDK's transport: makes requests for a path and the sender
 * that posts them.
 */
package unnamed;

public interface HttpTransport {
    HttpRequest createRequest(String path);

    RequestSender createSender();
}
