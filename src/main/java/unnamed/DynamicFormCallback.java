/*
 * Hands the dynamic form returned by a successful request to its listener. The form is read from
 * the composition wrapper, must be non-null, and is cast to DynamicFormPos before
 * onDynamicFormReceived gets it.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

import com.dorvevel.ingmobil.api.service.ObizzQuickPosService;
import com.dorvevel.networking.model.request.quickpos.DynamicFormPos;
import com.dorvevel.networking.model.response.CompositionResponse;

/**
 * [ResponseCallback] to POS related requests
 *
 * @property listener [ObizzQuickPosService.DynamicFormListener] to call for result
 */
public final class DynamicFormCallback extends ResponseCallback<CompositionResponse<DynamicFormPos>> {

    @Override
    public final void onSuccess(CompositionResponse response) {
        Intrinsics.checkNotNullParameter(response, "response");
        ObizzQuickPosService.DynamicFormListener listener = this.listener;
        Object result = response.getResponse();
        // If the wrapper carries no form, this throws before the listener is reached.
        Intrinsics.checkNotNullExpressionValue(result, "response.response");
        // The raw wrapper yields Object, so the cast is needed; another payload type fails here
        // with a ClassCastException.
        listener.onDynamicFormReceived((DynamicFormPos) result);
    }

    final ObizzQuickPosService.DynamicFormListener listener;

    public DynamicFormCallback(ObizzQuickPosService.DynamicFormListener listener, RequestListener requestListener) {
        // The request listener is handed to the base class; this class keeps only the form
        // listener.
        super(requestListener);
        this.listener = listener;
    }
}
