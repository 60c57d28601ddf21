package unnamed;

import com.android.volley.VolleyError;

/**
 * Error handler. onAfterRequest runs first, then onResponseError receives the Volley error.
 */
public final class PosPaymentLimitRequester$4 implements ErrorCallback {
    final PosPaymentLimitRequester helper;
    final PosPaymentLimitRequester.PosPaymentLimitCallback callback;

    public PosPaymentLimitRequester$4(PosPaymentLimitRequester helper, PosPaymentLimitRequester.PosPaymentLimitCallback callback) {
        this.helper = helper;
        this.callback = callback;
    }

    @Override
    public final void onErrorResponse(VolleyError volleyError) {
        this.callback.onAfterRequest();
        this.callback.onResponseError(volleyError);
    }
}
