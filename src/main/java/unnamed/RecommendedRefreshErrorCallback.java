/*
 * Error listener shared by the make-favourite and remove-recommendation calls. It ends the
 * RecommendedRefreshCallback's request state, then passes on the VolleyError, including errors
 * that FavouriteTransactionApi.send wraps from synchronous exceptions.
 */
package unnamed;

import com.android.volley.VolleyError;

public final class RecommendedRefreshErrorCallback implements RequestErrorListener {

    final FavouriteTransactionApi api;

    final RecommendedRefreshCallback callback;

    public RecommendedRefreshErrorCallback(FavouriteTransactionApi api, RecommendedRefreshCallback callback) {
        this.api = api;
        this.callback = callback;
    }

    @Override
    public void onErrorResponse(VolleyError e) {
        callback.onAfterRequest();
        callback.onResponseError(e);
    }
}
