/*
 * Relays a failed OtherIng confirm request to its OtherIngCardPaymentConfirmCallback, calling
 * onAfterRequest before onResponseError and passing the VolleyError through unchanged; the execute
 * step has its own callback type.
 */
package unnamed;

import com.android.volley.VolleyError;

public final class OtherIngConfirmErrorListener implements RequestErrorListener {
    final CardPaymentService service;
    final OtherIngCardPaymentConfirmCallback callback;

    public OtherIngConfirmErrorListener(CardPaymentService cardPaymentService, OtherIngCardPaymentConfirmCallback otherIngCardPaymentConfirmCallback) {
        this.service = cardPaymentService;
        this.callback = otherIngCardPaymentConfirmCallback;
    }

    @Override
    public final void onErrorResponse(VolleyError volleyError) {
        this.callback.onAfterRequest();
        this.callback.onResponseError(volleyError);
    }
}
