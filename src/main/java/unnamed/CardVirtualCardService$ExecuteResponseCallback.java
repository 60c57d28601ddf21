package unnamed;

import com.dorvevel.networking.model.response.CompositionResponse;

import kotlin.jvm.internal.Intrinsics;

/**
 * On success it only signals onDismiss. The request listener is handed to ResponseCallback.
 */
public final class CardVirtualCardService$ExecuteResponseCallback extends ResponseCallback {
    final DismissCallback2 dismissCallback;

    CardVirtualCardService$ExecuteResponseCallback(final DismissCallback2 dismissCallback, final RequestListener requestListener) {
        super(requestListener);
        this.dismissCallback = dismissCallback;
    }

    @Override
    public final void onSuccess(final Object object) {
        CompositionResponse compositionResponse = (CompositionResponse) object;
        Intrinsics.checkNotNullParameter(compositionResponse, "response");
        final DismissCallback2 dismissCallback = this.dismissCallback;
        // The inner response is read but discarded, so nothing from it reaches the callback.
        compositionResponse.getResponse();
        dismissCallback.onDismiss();
    }
}
