/*
 * Volley error listener for account activity requests: it calls onAfterRequest and then passes the
 * raw VolleyError to the callback's onResponseError.
 */
package unnamed;

import com.android.volley.VolleyError;

public final class ActivitiesErrorHandler implements RequestErrorListener {
    final AccountActivityRepository repository;
    final ActivityCallback callback;

    public ActivitiesErrorHandler(AccountActivityRepository repository, ActivityCallback callback) {
        this.repository = repository;
        this.callback = callback;
    }

    @Override
    public final void onErrorResponse(VolleyError volleyError) {
        callback.onAfterRequest();
        callback.onResponseError(volleyError);
    }
}
