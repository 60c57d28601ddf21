package unnamed;

import com.dorvevel.networking.model.response.CompositionResponse;
import com.dorvevel.networking.model.response.card.VirtualCardOperationConfirmResponse;

import kotlin.jvm.internal.Intrinsics;

/**
 * Unwraps a successful response and passes the inner VirtualCardOperationConfirmResponse to the
 * callback. The request listener is handed to ResponseCallback.
 */
public final class VirtualCardOperationConfirmResponseCallback extends ResponseCallback {
    final VirtualCardOperationCallback callback;

    public VirtualCardOperationConfirmResponseCallback(final VirtualCardOperationCallback callback, final RequestListener requestListener) {
        super(requestListener);
        this.callback = callback;
    }

    @Override
    public final void onSuccess(final Object object) {
        CompositionResponse compositionResponse = (CompositionResponse) object;
        // A null response throws NullPointerException here, before the callback runs.
        Intrinsics.checkNotNullParameter(compositionResponse, "response");
        this.callback.onVirtualCardOperation((VirtualCardOperationConfirmResponse) compositionResponse.getResponse());
    }
}
