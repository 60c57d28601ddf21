/*
 * Reports a failed Mine execute request to an OwnCardPaymentExecuteCallback, the same callback
 * type the confirm listeners use, so one callback instance can serve both steps and its error
 * handling cannot tell them apart.
 */
package unnamed;

import com.android.volley.VolleyError;

public final class MineExecuteErrorListener implements RequestErrorListener {
    final CardPaymentService service;
    final OwnCardPaymentExecuteCallback callback;

    public MineExecuteErrorListener(CardPaymentService cardPaymentService, OwnCardPaymentExecuteCallback ownCardPaymentCallback) {
        this.service = cardPaymentService;
        this.callback = ownCardPaymentCallback;
    }

    @Override
    public final void onErrorResponse(VolleyError volleyError) {
        // Same as MineConfirmErrorListener: onAfterRequest first, then the Volley error
        // forwarded unchanged.
        this.callback.onAfterRequest();
        this.callback.onResponseError(volleyError);
    }
}
