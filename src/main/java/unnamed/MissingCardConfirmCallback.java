/*
 * Handles the activation confirm request from CardRepository. On success it unwraps the
 * CompositionResponse and passes its inner payload to the card callback's onResponse.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

import com.dorvevel.networking.model.request.card.ConfirmMissingStolenCardResponse;
import com.dorvevel.networking.model.response.CompositionResponse;

public final class MissingCardConfirmCallback extends ResponseCallback {

    final CardConfirmCallback callback;

    public MissingCardConfirmCallback(CardConfirmCallback cardConfirmCallback, RequestListener requestListener) {
        super(requestListener);
        this.callback = cardConfirmCallback;
    }

    @Override
    public final void onSuccess(Object response) {
        // Both Kotlin checks throw before the callback runs, so onResponse never sees a null
        // payload. An inner object of another type fails the cast to
        // ConfirmMissingStolenCardResponse.
        Intrinsics.checkParameterIsNotNull((CompositionResponse) response, "response");
        CardConfirmCallback cardConfirmCallback = this.callback;
        Object payload = ((CompositionResponse) response).getResponse();
        Intrinsics.checkExpressionValueIsNotNull(payload, "response.response");
        cardConfirmCallback.onResponse((ConfirmMissingStolenCardResponse) payload);
    }
}
