/*
 * Handles the stolen-card confirm request from CardRepository. On success it unwraps the
 * CompositionResponse and passes the payload to onFailResponse rather than onResponse.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

import com.dorvevel.networking.model.request.card.ConfirmMissingStolenCardResponse;
import com.dorvevel.networking.model.response.CompositionResponse;

public final class StolenCardRejectCallback extends ResponseCallback {

    final CardConfirmListener callback;

    public StolenCardRejectCallback(CardConfirmListener cardConfirmListener, RequestListener requestListener) {
        super(requestListener);
        this.callback = cardConfirmListener;
    }

    @Override
    public final void onSuccess(Object response) {
        // The Kotlin checks and the cast throw on a null reply, a null payload or a wrong payload
        // type, so onFailResponse is then skipped.
        Intrinsics.checkParameterIsNotNull((CompositionResponse) response, "response");
        CardConfirmListener cardConfirmListener = this.callback;
        Object payload = ((CompositionResponse) response).getResponse();
        Intrinsics.checkExpressionValueIsNotNull(payload, "response.response");
        cardConfirmListener.onFailResponse((ConfirmMissingStolenCardResponse) payload);
    }
}
