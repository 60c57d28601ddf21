/*
 * Relays a failed OtherIng execute request to its OtherIngCardPaymentExecuteCallback:
 * onAfterRequest is called first, then onResponseError with the VolleyError exactly as received.
 */
package unnamed;

import com.android.volley.VolleyError;

public final class OtherIngExecuteErrorListener implements RequestErrorListener {
    final CardPaymentService service;
    final OtherIngCardPaymentExecuteCallback callback;

    public OtherIngExecuteErrorListener(CardPaymentService cardPaymentService, OtherIngCardPaymentExecuteCallback callback) {
        this.service = cardPaymentService;
        this.callback = callback;
    }

    @Override
    public final void onErrorResponse(VolleyError volleyError) {
        this.callback.onAfterRequest();
        this.callback.onResponseError(volleyError);
    }
}
