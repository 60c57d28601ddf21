/*
 * Volley error listener for accumulating-order requests. It ends the callback's request phase with
 * onAfterRequest, then forwards the raw VolleyError to onResponseError.
 */
package unnamed;

import com.android.volley.VolleyError;

public final class AccumulatingOrderErrorHandler implements RequestErrorListener {
    final AccumulatingOrderRepository repository;
    final AccumulatingOrderCallback callback;

    public AccumulatingOrderErrorHandler(AccumulatingOrderRepository repository, AccumulatingOrderCallback callback) {
        this.repository = repository;
        this.callback = callback;
    }

    @Override
    public final void onErrorResponse(VolleyError volleyError) {
        callback.onAfterRequest();
        callback.onResponseError(volleyError);
    }
}
