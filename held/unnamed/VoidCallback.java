/*
 * Signals that a request finished when the caller needs no data from the reply. On success it
 * calls the completion listener with no arguments.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

import com.dorvevel.ingmobil.api.service.ObizzQuickPosService;
import com.dorvevel.networking.model.response.CompositionResponse;

/**
 * [ResponseCallback] to POS related requests
 *
 * @property listener [ObizzQuickPosService.CompletionListener] to call for result
 */
public final class VoidCallback extends ResponseCallback<CompositionResponse<Object>> {

    @Override
    public final void onSuccess(CompositionResponse response) {
        Intrinsics.checkNotNullParameter(response, "response");
        // Only the null check above runs first; nothing from the response is passed on.
        this.listener.onCompleted();
    }

    final ObizzQuickPosService.CompletionListener listener;

    public VoidCallback(ObizzQuickPosService.CompletionListener listener, RequestListener requestListener) {
        // The request listener goes to the base class; only the completion listener is kept here.
        super(requestListener);
        this.listener = listener;
    }
}
