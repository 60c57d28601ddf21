package unnamed;

import com.android.volley.VolleyError;

public final class OwnCardPaymentExecuteErrorListener2 implements ErrorCallback2 {
    final CardPaymentService service;
    final OwnCardPaymentExecuteCallback callback;

    public OwnCardPaymentExecuteErrorListener2(CardPaymentService cardPaymentService, OwnCardPaymentExecuteCallback ownCardPaymentCallback) {
        this.service = cardPaymentService;
        this.callback = ownCardPaymentCallback;
    }

    @Override
    public final void onErrorResponse(VolleyError volleyError) {
        // Same as OwnCardPaymentExecuteErrorListener: onAfterRequest first, then the Volley error
        // forwarded unchanged.
        this.callback.onAfterRequest();
        this.callback.onResponseError(volleyError);
    }
}
