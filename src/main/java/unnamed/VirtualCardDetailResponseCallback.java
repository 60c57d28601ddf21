package unnamed;

import com.dorvevel.networking.model.response.CompositionResponse;
import com.dorvevel.networking.model.response.card.VirtualCardDetailResponse;

import kotlin.jvm.internal.Intrinsics;

/**
 * Unwraps a successful response and passes the inner VirtualCardDetailResponse to the callback.
 * The request listener is handed to ResponseCallback.
 */
public final class VirtualCardDetailResponseCallback extends ResponseCallback {
    final VirtualCardDetailCallback callback;

    public VirtualCardDetailResponseCallback(final VirtualCardDetailCallback callback, final RequestListener requestListener) {
        super(requestListener);
        this.callback = callback;
    }

    @Override
    public final void onSuccess(final Object object) {
        CompositionResponse compositionResponse = (CompositionResponse) object;
        // A null response throws NullPointerException here, before the callback runs.
        Intrinsics.checkNotNullParameter(compositionResponse, "response");
        this.callback.onVirtualCardDetail((VirtualCardDetailResponse) compositionResponse.getResponse());
    }
}
