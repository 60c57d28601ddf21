/*
 * Error listener for a FavouriteRemoveCallback. It ends the request state with onAfterRequest,
 * then hands the VolleyError, unchanged, to onResponseError.
 */
package unnamed;

import com.android.volley.VolleyError;

public final class FavouriteRemoveErrorCallback implements RequestErrorListener {

    final FavouriteTransactionApi api;

    final FavouriteRemoveCallback callback;

    public FavouriteRemoveErrorCallback(FavouriteTransactionApi api, FavouriteRemoveCallback callback) {
        this.api = api;
        this.callback = callback;
    }

    @Override
    public void onErrorResponse(VolleyError e) {
        callback.onAfterRequest();
        callback.onResponseError(e);
    }
}
