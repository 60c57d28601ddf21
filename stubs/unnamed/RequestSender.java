/*
 * Stand-in for the contactless-payment SDK's request sender: sends one request, returns the answer.
 */
package unnamed;

public interface RequestSender {
    HttpResponse send(HttpRequest request);
}
