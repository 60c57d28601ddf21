/*
 * Relays a failed bill order cancellation to its BillOrderCancelCallback, calling onAfterRequest
 * and only then onResponseError with the unchanged VolleyError; no other state is touched.
 */
package unnamed;

import com.android.volley.VolleyError;

public final class BillOrderCancelErrorListener implements RequestErrorListener {
    final BillOrderCancelService service;
    final BillOrderCancelCallback callback;

    public BillOrderCancelErrorListener(BillOrderCancelService billOrderCancelService, BillOrderCancelCallback billOrderCancelCallback) {
        this.service = billOrderCancelService;
        this.callback = billOrderCancelCallback;
    }

    @Override
    public final void onErrorResponse(VolleyError volleyError) {
        this.callback.onAfterRequest();
        this.callback.onResponseError(volleyError);
    }
}
