/*
 * Stand-in for the contactless-payment SDK's HTTP answer: the status code and the body bytes.
 */
package unnamed;

public class HttpResponse {
    public final int statusCode;
    public McbpBuffer body;

    public HttpResponse(int statusCode) {
        this.statusCode = statusCode;
    }
}
