package unnamed;

import com.android.volley.VolleyError;

/**
 * Error handler. onAfterRequest runs first, then onResponseError receives the Volley error.
 */
public final class AtmAutoPaymentRequester$2 implements ErrorCallback {
    final AtmAutoPaymentRequester helper;
    final AtmAutoPaymentRequester.AtmAutoPaymentCallback callback;

    public AtmAutoPaymentRequester$2(AtmAutoPaymentRequester helper, AtmAutoPaymentRequester.AtmAutoPaymentCallback callback) {
        this.helper = helper;
        this.callback = callback;
    }

    @Override
    public final void onErrorResponse(VolleyError volleyError) {
        this.callback.onAfterRequest();
        this.callback.onResponseError(volleyError);
    }
}
