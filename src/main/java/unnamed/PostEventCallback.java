/*
 * Fire-and-forget reply handler for UnicaOfferService.postOuterEvent. It has no listener, and its
 * success path does nothing with the response.
 */
package unnamed;

import com.dorvevel.networking.model.response.CompositionResponse;

public final class PostEventCallback extends ResponseCallback {
    PostEventCallback() {
        super((RequestListener) null);
    }

    public final void onSuccess(CompositionResponse compositionResponse) {
    }

    @Override
    public final void onSuccess(Object response) {
        onSuccess((CompositionResponse) response);
    }
}
