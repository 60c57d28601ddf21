/*
 * Completes UnicaRequests.endSession. On success it ends the callback's request phase, then hands
 * over the UnicaEndSessionResponse unwrapped from the CompositionResponse.
 */
package unnamed;

import com.dorvevel.networking.model.response.CompositionResponse;
import com.dorvevel.networking.model.response.unica.UnicaEndSessionResponse;

public final class EndSessionCallback extends ResponseCallback {
    final UnicaRequests owner;
    final UnicaEndSessionCallback callback;

    public EndSessionCallback(UnicaRequests unicaRequests, RequestListener requestListener, UnicaEndSessionCallback unicaEndSessionCallback) {
        // endSession passes the same UnicaEndSessionCallback as both requestListener and callback,
        // so ResponseCallback and this class talk to one object.
        super(requestListener);
        this.owner = unicaRequests;
        this.callback = unicaEndSessionCallback;
    }

    public final void onSuccess(CompositionResponse compositionResponse) {
        // onAfterRequest runs before the result is delivered, the order UnicaRequests uses for its
        // other success paths.
        this.callback.onAfterRequest();
        this.callback.onUnicaSessionEnded((UnicaEndSessionResponse) compositionResponse.getResponse());
    }

    @Override
    public final void onSuccess(Object response) {
        onSuccess((CompositionResponse) response);
    }
}
