/*
 * Error handler for the regular payment order list. It closes the request, then forwards the
 * Volley error.
 */
package unnamed;

import com.android.volley.VolleyError;

public final class RegularOrdersErrorCallback implements RequestErrorListener {
    RegularPaymentOrderListCallback listener;

    public RegularOrdersErrorCallback(RegularPaymentOrderListCallback listener) {
        this.listener = listener;
    }

    @Override
    public final void onErrorResponse(VolleyError volleyError){
        this.listener.onAfterRequest();
        this.listener.onResponseError(volleyError);
    }

}
