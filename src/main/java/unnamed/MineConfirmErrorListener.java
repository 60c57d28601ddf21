/*
 * Relays a failed Mine confirm request to its OwnCardPaymentExecuteCallback: onAfterRequest, then
 * onResponseError with the unchanged VolleyError, using the same callback type as the execute
 * step.
 */
package unnamed;

import com.android.volley.VolleyError;

public final class MineConfirmErrorListener implements RequestErrorListener {
    final CardPaymentService service;
    final OwnCardPaymentExecuteCallback callback;

    public MineConfirmErrorListener(CardPaymentService cardPaymentService, OwnCardPaymentExecuteCallback callback) {
        this.service = cardPaymentService;
        this.callback = callback;
    }

    @Override
    public final void onErrorResponse(VolleyError volleyError) {
        this.callback.onAfterRequest();
        this.callback.onResponseError(volleyError);
    }
}
