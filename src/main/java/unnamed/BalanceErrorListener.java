/*
 * Forwards a failed balance request to its CardPaymentBalanceCallback: onAfterRequest is called
 * first and then onResponseError with the VolleyError as received, so the callback sees the same
 * two-step sequence on every failure.
 */
package unnamed;

import com.android.volley.VolleyError;

public final class BalanceErrorListener implements RequestErrorListener {
    final CardPaymentService service;
    final CardPaymentBalanceCallback callback;

    public BalanceErrorListener(CardPaymentService cardPaymentService, CardPaymentBalanceCallback iRequest) {
        this.service = cardPaymentService;
        this.callback = iRequest;
    }

    @Override
    public final void onErrorResponse(VolleyError volleyError) {
        this.callback.onAfterRequest();
        this.callback.onResponseError(volleyError);
    }
}
