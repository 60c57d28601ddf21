/*
 * Error listener for the recommended-list call. It ends the request state before forwarding the
 * VolleyError, whether the error came from the network or from an exception that
 * FavouriteTransactionApi.send wrapped.
 */
package unnamed;

import com.android.volley.VolleyError;

public final class RecommendedTransactionErrorCallback implements RequestErrorListener {

    final FavouriteTransactionApi api;

    final RecommendedTransactionCallback callback;

    public RecommendedTransactionErrorCallback(FavouriteTransactionApi api, RecommendedTransactionCallback callback) {
        this.api = api;
        this.callback = callback;
    }

    @Override
    public void onErrorResponse(VolleyError e) {
        callback.onAfterRequest();
        callback.onResponseError(e);
    }
}
