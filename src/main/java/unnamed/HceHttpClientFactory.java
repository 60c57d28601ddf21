/*
 * Pairs form-post requests with the gateway sender, so each request made here goes through
 * HceHttpClient.
 */
package unnamed;

public final class HceHttpClientFactory implements HttpTransport {

    @Override
    public HttpRequest createRequest(String path) {
        return new HceFormPost(path);
    }

    @Override
    public RequestSender createSender() {
        return new HceHttpClient();
    }
}
