/*
 * Handles the activate-card execute request from CardRepository. On success it only checks the
 * reply and calls onComplete, and it gives the request listener to ResponseCallback.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

import com.dorvevel.networking.model.response.CompositionResponse;

public final class CardCompositionCallback extends ResponseCallback {
    final CardConfirmCallback callback;

    public CardCompositionCallback(CardConfirmCallback cardConfirmCallback, RequestListener requestListener) {
        super(requestListener);
        this.callback = cardConfirmCallback;
    }

    @Override
    public final void onSuccess(Object response) {
        // A null reply throws here, and a reply that is not a CompositionResponse fails the cast.
        Intrinsics.checkParameterIsNotNull((CompositionResponse) response, "response");
        this.callback.onComplete();
    }
}
