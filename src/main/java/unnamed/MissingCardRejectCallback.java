/*
 * Handles the temporary-close confirm request from CardRepository. On success it takes the payload
 * out of the CompositionResponse and passes it to onResponse on the result callback.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

import com.dorvevel.networking.model.request.card.ConfirmMissingStolenCardResponse;
import com.dorvevel.networking.model.response.CompositionResponse;

public final class MissingCardRejectCallback extends ResponseCallback {

    final CardConfirmResultCallback callback;

    public MissingCardRejectCallback(CardConfirmResultCallback cardConfirmResultCallback, RequestListener requestListener) {
        super(requestListener);
        this.callback = cardConfirmResultCallback;
    }

    @Override
    public final void onSuccess(Object response) {
        // A null reply, a null inner payload or a payload of the wrong type throws here, and then
        // onResponse is never called.
        Intrinsics.checkParameterIsNotNull((CompositionResponse) response, "response");
        CardConfirmResultCallback cardConfirmResultCallback = this.callback;
        Object payload = ((CompositionResponse) response).getResponse();
        Intrinsics.checkExpressionValueIsNotNull(payload, "response.response");
        cardConfirmResultCallback.onResponse((ConfirmMissingStolenCardResponse) payload);
    }
}
