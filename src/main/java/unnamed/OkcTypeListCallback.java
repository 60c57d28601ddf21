/*
 * Passes the type list from a successful request to its listener. The list is taken out of the
 * composition wrapper, null-checked and cast to PosOKCTypeList before onOkcTypeListReceived is
 * called.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

import com.dorvevel.ingmobil.api.service.ObizzQuickPosService;
import com.dorvevel.networking.model.request.quickpos.PosOKCTypeList;
import com.dorvevel.networking.model.response.CompositionResponse;

/**
 * [ResponseCallback] to POS related requests
 *
 * @property listener [ObizzQuickPosService.OkcTypeListener] to call for result
 */
public final class OkcTypeListCallback extends ResponseCallback<CompositionResponse<PosOKCTypeList>> {

    @Override
    public final void onSuccess(CompositionResponse response) {
        Intrinsics.checkNotNullParameter(response, "response");
        ObizzQuickPosService.OkcTypeListener listener = this.listener;
        Object result = response.getResponse();
        // A wrapper without an inner response throws here, so the listener never gets null.
        Intrinsics.checkNotNullExpressionValue(result, "response.response");
        // The cast gives a type to the raw wrapper's Object result and fails if the payload is
        // another type.
        listener.onOkcTypeListReceived((PosOKCTypeList) result);
    }

    final ObizzQuickPosService.OkcTypeListener listener;

    public OkcTypeListCallback(ObizzQuickPosService.OkcTypeListener listener, RequestListener requestListener) {
        // The request listener goes to the base class; only the type listener is kept here.
        super(requestListener);
        this.listener = listener;
    }
}
