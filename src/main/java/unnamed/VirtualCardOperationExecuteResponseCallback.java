package unnamed;

import com.dorvevel.networking.model.response.CompositionResponse;

import kotlin.jvm.internal.Intrinsics;

/**
 * On success it only signals onDismiss. The request listener is handed to ResponseCallback.
 */
public final class VirtualCardOperationExecuteResponseCallback extends ResponseCallback {
    final VirtualCardOperationExecuteCallback dismissCallback;

    VirtualCardOperationExecuteResponseCallback(final VirtualCardOperationExecuteCallback dismissCallback, final RequestListener requestListener) {
        super(requestListener);
        this.dismissCallback = dismissCallback;
    }

    @Override
    public final void onSuccess(final Object object) {
        CompositionResponse compositionResponse = (CompositionResponse) object;
        Intrinsics.checkNotNullParameter(compositionResponse, "response");
        final VirtualCardOperationExecuteCallback dismissCallback = this.dismissCallback;
        // The inner response is read but discarded, so nothing from it reaches the callback.
        compositionResponse.getResponse();
        dismissCallback.onDismiss();
    }
}
