package unnamed;

import com.dorvevel.networking.model.response.hybrid.HibritResponse;
import com.dorvevel.networking.model.response.hybrid.HibritUrlResponse;

/**
 * Url isteğinin response'u bu class tarafından listener'a iletilir.
 */
public final class UrlResponseListener extends JsonResponseHandler {
    /**
     * The listener.
     */
    private final UrlResponseCallback listener;

    /**
     * Instantiates a new url response listener.
     *
     * @param listener the listener
     */
    UrlResponseListener(UrlResponseCallback listener) {
        this.listener = listener;
    }

    /**
     * The cast is unchecked. A response of another class throws ClassCastException here, while a
     * HibritResponse with a different payload type passes and fails only where the payload is
     * read.
     */
    @Override
    public final void handleResponse(Object response) {
        @SuppressWarnings("unchecked") final HibritResponse<HibritUrlResponse> hibritUrlResponse = (HibritResponse<HibritUrlResponse>) response;
        listener.onUrlResponse(hibritUrlResponse);
    }
}
