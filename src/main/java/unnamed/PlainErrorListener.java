/*
 * Delivers a Volley error to a PlainCallback, running onAfterRequest before onResponseError so
 * end-of-request work comes before error handling.
 */
package unnamed;

import com.android.volley.VolleyError;

public final class PlainErrorListener implements RequestErrorListener {
    final CardSpendingMapApi spendingMapApi;

    final PlainCallback callback;

    public PlainErrorListener(CardSpendingMapApi spendingMapApi, PlainCallback callback) {
        this.spendingMapApi = spendingMapApi;
        this.callback = callback;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        callback.onAfterRequest();
        callback.onResponseError(error);
    }
}
