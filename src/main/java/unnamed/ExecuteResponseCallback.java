/*
 * Turns a successful response into an execute callback, with failures handled by the superclass
 * through the given error listener.
 */
package unnamed;

import com.dorvevel.networking.model.request.insurance.ExecuteAllianzInsurancePaymentResponse;
import com.dorvevel.networking.model.response.CompositionResponse;

/**
 * Execute için response callback
 *
 * @see ResponseCallback
 */
public final class ExecuteResponseCallback extends ResponseCallback {

    final AllianzExecuteCallback callback;

    public ExecuteResponseCallback(AllianzExecuteCallback executeCallback, RequestListener errorParser) {
        // The error listener is owned by the superclass.
        super(errorParser);
        callback = executeCallback;
    }

    @Override
    public final void onSuccess(Object value) {
        // Expects a CompositionResponse wrapper and forwards only its inner response.
        CompositionResponse<ExecuteAllianzInsurancePaymentResponse> response =
                (CompositionResponse<ExecuteAllianzInsurancePaymentResponse>) value;
        callback.onExecuted(response.getResponse());
    }
}
