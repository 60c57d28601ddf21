/*
 * Volley error listener for a FavouriteCallback. It ends the request state with onAfterRequest
 * first, then forwards the VolleyError unchanged to onResponseError.
 */
package unnamed;

import com.android.volley.VolleyError;

public final class FavouriteErrorCallback implements RequestErrorListener {

    final FavouriteTransactionApi api;

    final FavouriteCallback callback;

    public FavouriteErrorCallback(FavouriteTransactionApi api, FavouriteCallback callback) {
        this.api = api;
        this.callback = callback;
    }

    @Override
    public void onErrorResponse(VolleyError e) {
        callback.onAfterRequest();
        callback.onResponseError(e);
    }
}
