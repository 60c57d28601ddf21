/*
 * Handles the missing-card confirm request from CardRepository. On success it unwraps the
 * CompositionResponse and passes the inner payload to onResponse.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

import com.dorvevel.networking.model.request.card.ConfirmMissingStolenCardResponse;
import com.dorvevel.networking.model.response.CompositionResponse;

public final class StolenCardConfirmCallback extends ResponseCallback {

    final CardConfirmListener callback;

    public StolenCardConfirmCallback(CardConfirmListener cardConfirmListener, RequestListener requestListener) {
        super(requestListener);
        this.callback = cardConfirmListener;
    }

    @Override
    public final void onSuccess(Object response) {
        // A null reply, a null payload or a wrong payload type throws before onResponse runs, so
        // the listener always gets a non-null ConfirmMissingStolenCardResponse.
        Intrinsics.checkParameterIsNotNull((CompositionResponse) response, "response");
        CardConfirmListener cardConfirmListener = this.callback;
        Object payload = ((CompositionResponse) response).getResponse();
        Intrinsics.checkExpressionValueIsNotNull(payload, "response.response");
        cardConfirmListener.onResponse((ConfirmMissingStolenCardResponse) payload);
    }
}
